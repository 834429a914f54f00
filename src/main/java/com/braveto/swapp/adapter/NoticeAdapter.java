/*
 * Supplies image rows for an endlessly scrolling notice list, mapping every position back onto the
 * data by remainder. Each bind shows a placeholder, asks the ImageLoader for the notice image, and
 * attaches a click listener that opens NoticeDetailActivity_ with this notice's fields as intent
 * extras. The busy flag set through setFlagBusy is passed on to the loader with every image
 * request.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braveto.swapp.R;
import com.braveto.swapp.activity.NoticeDetailActivity_;
import com.braveto.swapp.utility.ImageLoader;

import java.util.List;
import java.util.Map;

public class NoticeAdapter extends BaseAdapter {

    /**
     * Kept to build the detail intent and to start the activity from the click listener.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean mBusy = false;
    private List<Map<String, String>> data;
    private ImageLoader mImageLoader;

    public NoticeAdapter(Context context, List<Map<String, String>> listdata) {
        mContext = context;
        mImageLoader = new ImageLoader(context);
        // The same inflater LayoutInflater.from would return, fetched here through the system
        // service.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = listdata;
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    @Override
    public int getCount() {
        // Endless list: positions wrap around the data
        return Integer.MAX_VALUE;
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adv_img_list_item, null);
            holder = new ViewHolder();
            holder.adv_img = (ImageView) convertView.findViewById(R.id.imgView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Requires a non-empty list, since a remainder by a size of zero throws
        // ArithmeticException. With three notices, position 7 gives 7 % 3 = 1, the second notice,
        // and positions 0, 3, 6 and so on all show the first.
        holder.adv_notice_id = data.get(position % data.size()).get("adv_notice_id");
        holder.adv_notice_position_id = data.get(position % data.size()).get("adv_notice_position_id");
        holder.adv_notice_title = data.get(position % data.size()).get("adv_notice_title");
        holder.adv_notice_detail = data.get(position % data.size()).get("adv_notice_detail");
        holder.open_dt = data.get(position % data.size()).get("open_dt");
        final String adv_notice_img_url = data.get(position % data.size()).get("adv_notice_img_url");
        // Copied into final locals so the anonymous listener captures this bind's values rather
        // than reading holder fields that a later bind will overwrite.
        final String adv_notice_id = holder.adv_notice_id;
        final String adv_notice_position_id = holder.adv_notice_position_id;
        final String adv_notice_title = holder.adv_notice_title;
        final String adv_notice_detail = holder.adv_notice_detail;
        final String open_dt = holder.open_dt;
        // Placeholder set before the image request, so the picture from the view's previous notice
        // is cleared.
        holder.adv_img.setImageResource(R.mipmap.loading);
        if (!mBusy) {
            mImageLoader.DisplayImage(adv_notice_img_url, holder.adv_img, false, 100);
        } else {
            mImageLoader.DisplayImage(adv_notice_img_url, holder.adv_img, true, 100);
        }

        // A new listener replaces the old one on each bind, so a view only ever opens its latest
        // notice.
        convertView.setOnClickListener(new View.OnClickListener() {
            // The listener captures this row's values, so a recycled view opens the right notice
            @Override
            public void onClick(View v) {
                // Each extra is a string and is null when the map lacks that key.
                Intent notice_detail_intent = new Intent(mContext, NoticeDetailActivity_.class);
                notice_detail_intent.putExtra("adv_notice_id", adv_notice_id);
                notice_detail_intent.putExtra("adv_notice_position_id", adv_notice_position_id);
                notice_detail_intent.putExtra("adv_notice_title", adv_notice_title);
                notice_detail_intent.putExtra("adv_notice_img_url", adv_notice_img_url);
                notice_detail_intent.putExtra("adv_notice_detail", adv_notice_detail);
                notice_detail_intent.putExtra("open_dt", open_dt);
                mContext.startActivity(notice_detail_intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView adv_img;
        String adv_notice_id;
        String adv_notice_position_id;
        String adv_notice_title;
        String adv_notice_img_url;
        String adv_notice_detail;
        String open_dt;
    }

}
