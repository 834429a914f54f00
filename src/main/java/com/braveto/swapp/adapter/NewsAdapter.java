/*
 * Binds a list of news maps to rows showing a title, a publish time and a picture. Each row view
 * is inflated once and its widgets cached in a ViewHolder tag; later calls only rebind the text
 * and request the image from an ImageLoader. The caller toggles setFlagBusy, and every later bind
 * forwards that flag to the loader.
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

import java.util.List;
import java.util.Map;

public class NewsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    private List<Map<String, String>> data;
    /**
     * Read on each bind and handed to DisplayImage, so a change only affects rows bound after it.
     */
    private boolean mBusy = false;

    public NewsAdapter(Context context, List<Map<String, String>> listdata) {
        mImageLoader = new ImageLoader(context);
        mInflater = LayoutInflater.from(context);
        data = listdata;
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_list_item, null);
            holder = new ViewHolder();
            holder.news_img = (ImageView) convertView.findViewById(R.id.news_img);
            // Set once at creation because the scale type stays on the ImageView when the view is
            // reused.
            holder.news_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.publish_time = (TextView) convertView.findViewById(R.id.publish_time);
            holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.news_title.setText(data.get(position).get("news_title"));
        holder.publish_time.setText(data.get(position).get("publish_time"));

        String news_img_url = data.get(position).get("news_img");
        // Reset to a placeholder first, so a recycled view does not keep the previous row's
        // picture while this row's image is requested.
        holder.news_img.setImageResource(R.mipmap.dot_none);
        // The two branches differ only in the third argument, which always equals mBusy.
        if (!mBusy) {
            mImageLoader.DisplayImage(news_img_url, holder.news_img, false, 100);
        } else {
            mImageLoader.DisplayImage(news_img_url, holder.news_img, true, 100);
        }
        return convertView;
    }

    class ViewHolder {
        TextView news_title;
        TextView publish_time;
        ImageView news_img;
    }

}
