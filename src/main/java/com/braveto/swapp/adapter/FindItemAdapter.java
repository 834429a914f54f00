/*
 * Binds product maps to rows showing an image, a name, a current price and an original price that
 * is struck through. Views come from a cached holder, and the image is loaded through ImageLoader
 * with the busy flag set by setFlagBusy.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.utility.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class FindItemAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Each map is read under the keys "product_name", "product_price", "product_price_org" and
     * "product_img".
     */
    private ArrayList<HashMap<String, String>> data;
    private ImageLoader mImageLoader;
    private boolean mBusy = false;

    public FindItemAdapter(Context context, ArrayList<HashMap<String, String>> listData) {
        this.mImageLoader = new ImageLoader(context);
        this.mInflater = LayoutInflater.from(context);
        data = listData;
    }

    /**
     * Affects only rows bound after the call, where it is passed as DisplayImage's third argument.
     */
    public void setFlagBusy(boolean busy){
        this.mBusy = busy;
    }

    @Override
    public int getCount() {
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
            convertView = mInflater.inflate(R.layout.find_view_item, null);
            holder = new ViewHolder();
            holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            // FIT_XY stretches the image to the view's bounds; it is set once per inflated view,
            // since recycling keeps it.
            holder.product_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
            holder.product_price = (TextView) convertView.findViewById(R.id.product_price);
            holder.product_price_org = (TextView) convertView.findViewById(R.id.product_price_org);
            holder.product_price_org_unit = (TextView) convertView.findViewById(R.id.product_price_org_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each position maps directly to one list entry, as getCount equals the list size.
        holder.product_name.setText(data.get(position).get("product_name"));
        holder.product_price.setText(data.get(position).get("product_price"));
        holder.product_price_org.setText(data.get(position).get("product_price_org"));
        String product_img_url = data.get(position).get("product_img");
        // Resetting to the placeholder keeps a recycled row from showing another product's image
        // while loading.
        holder.product_img.setImageResource(R.mipmap.dot_none);
        if(!mBusy){
            this.mImageLoader.DisplayImage(product_img_url, holder.product_img,false,100);
        }else{
            this.mImageLoader.DisplayImage(product_img_url, holder.product_img,true, 100);
        }
        //设置价格中线
        holder.product_price_org.getPaint().setStrikeThruText(true);
        holder.product_price_org_unit.getPaint().setStrikeThruText(true);
        return convertView;
    }

    class ViewHolder {
        ImageView product_img;
        TextView product_name;
        TextView product_price;
        TextView product_price_org;
        TextView product_price_org_unit;
    }
}
