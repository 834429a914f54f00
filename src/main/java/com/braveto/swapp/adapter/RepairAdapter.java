/*
 * Binds repair records to rows of six text fields, one string map per position. Each new row view
 * has its TextViews looked up once and stored in a ViewHolder tag, and every getView refills them
 * from the map.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braveto.swapp.R;

import java.util.List;
import java.util.Map;

public class RepairAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Map<String, String>> data;

    /**
     * Stores the caller's list by reference; rows hold text only, so no image loader or busy flag
     * is kept.
     */
    public RepairAdapter(Context context, List<Map<String, String>> listdata) {
        mInflater = LayoutInflater.from(context);
        data = listdata;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the repair map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and change when records shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when no view is offered for reuse; reused views keep their cached
            // holder.
            convertView = mInflater.inflate(R.layout.repair_list_item, null);
            holder = new ViewHolder();
            holder.repair_style = (TextView) convertView.findViewById(R.id.repair_style);
            holder.contact_person = (TextView) convertView.findViewById(R.id.contact_person);
            holder.repair_person = (TextView) convertView.findViewById(R.id.repair_person);
            holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            holder.repair_time = (TextView) convertView.findViewById(R.id.repair_time);
            holder.repair_state = (TextView) convertView.findViewById(R.id.repair_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Widget and key names differ: repair_style shows problem_type, contact_person shows
        // contact_name and repair_person shows repair_name.
        holder.repair_style.setText(data.get(position).get("problem_type"));
        holder.contact_person.setText(data.get(position).get("contact_name"));
        holder.repair_person.setText(data.get(position).get("repair_name"));
        holder.order_time.setText(data.get(position).get("order_time"));
        holder.repair_time.setText(data.get(position).get("repair_time"));
        // A key missing from the map gives null, shown as empty text, so stale text from a
        // recycled row is still cleared.
        holder.repair_state.setText(data.get(position).get("repair_state"));
        return convertView;
    }

    class ViewHolder {
        TextView repair_style;
        TextView contact_person;
        TextView repair_person;
        TextView order_time;
        TextView repair_time;
        TextView repair_state;
    }

}
