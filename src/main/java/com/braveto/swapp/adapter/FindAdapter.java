/*
 * Binds a finite list of maps to rows, one per map, each showing a single image from the
 * "find_img" key, loaded through ImageLoader with the current busy flag.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braveto.swapp.R;
import com.braveto.swapp.utility.ImageLoader;

import java.util.List;
import java.util.Map;

public class FindAdapter  extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Map<String, String>> data;
    private ImageLoader mImageLoader;
    private boolean mBusy = false;

    public FindAdapter(Context context, List<Map<String, String>> listData) {
        this.mImageLoader = new ImageLoader(context);
        this.mInflater = LayoutInflater.from(context);
        data = listData;
    }

    /**
     * Read on each later getView call and forwarded as DisplayImage's third argument.
     */
    public void setFlagBusy(boolean busy){
        this.mBusy = busy;
    }

    @Override
    public int getCount() {
        // The count equals the list size, so each position indexes the list directly without
        // wrapping.
        return data.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return paramInt;
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.find_list_item, null);
            holder = new ViewHolder();
            holder.find_img = (ImageView) convertView.findViewById(R.id.find_img);
            // The scale type is set once at inflation because recycled views keep it.
            holder.find_img.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String find_img_url = data.get(position).get("find_img");
        // The loading placeholder also clears a recycled view's old image until the loader
        // replaces it.
        holder.find_img.setImageResource(R.mipmap.loading);
        if(!mBusy){
         this.mImageLoader.DisplayImage(find_img_url, holder.find_img,false,100);
        }else{
         this.mImageLoader.DisplayImage(find_img_url, holder.find_img,true,100);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView find_img;
    }
}
