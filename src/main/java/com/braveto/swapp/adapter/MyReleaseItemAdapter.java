/*
 * Feeds a ListView with rows of four text fields, each row drawn from one string map in the
 * caller's list. getView inflates the row layout only when no view is offered for reuse, caches
 * its TextViews in a ViewHolder stored as the view's tag, and on every call refills them from the
 * map at that position.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braveto.swapp.R;

import java.util.ArrayList;
import java.util.Map;

public class MyReleaseItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The caller's list itself, not a copy, so rows show its contents at the moment the list view
     * asks for them.
     */
    private ArrayList<Map<String, String>> data;

    public MyReleaseItemAdapter(Context context, ArrayList<Map<String, String>> listdata) {
        mInflater = LayoutInflater.from(context);
        data = listdata;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the map; callers that want the row data must index the list
        // themselves.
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
            convertView = mInflater.inflate(R.layout.myrelease_list_item, null);
            holder = new ViewHolder();
            holder.publish_time = (TextView) convertView.findViewById(R.id.publish_time);
            holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
            holder.type_name = (TextView) convertView.findViewById(R.id.type_name);
            holder.click_number = (TextView) convertView.findViewById(R.id.click_number);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A key absent from the map gives null, which setText shows as empty text.
        holder.news_title.setText(data.get(position).get("news_title"));
        holder.publish_time.setText(data.get(position).get("created_at"));
        holder.type_name.setText(data.get(position).get("type_name"));
        holder.click_number.setText(data.get(position).get("click_number"));
        return convertView;
    }

    public final class ViewHolder {
        public TextView news_title;
        public TextView publish_time;
        public TextView type_name;
        public TextView click_number;
    }

}
