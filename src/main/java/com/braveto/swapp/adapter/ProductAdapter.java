/*
 * Shows product rows with name, current price, struck-through original price and unit, sold count
 * and a picture, reading each row from the string map at the same position. New views are inflated
 * and their widgets cached in a ViewHolder tag; reused views go straight to rebinding. Pictures
 * are requested from an ImageLoader with the busy flag last set by setFlagBusy.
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

public class ProductAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    private List<Map<String, String>> data;
    /**
     * Starts false; callers flip it through setFlagBusy, and it is read afresh on each getView.
     */
    private boolean mBusy = false;

    public ProductAdapter(Context context, List<Map<String, String>> listdata) {
        mImageLoader = new ImageLoader(context);
        mInflater = LayoutInflater.from(context);
        data = listdata;
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    @Override
    public int getCount() {
        // Row count is the list size at the time of the call, so an empty list shows no rows.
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
            convertView = mInflater.inflate(R.layout.product_list_item, null);
            holder = new ViewHolder();
            holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            holder.product_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
            holder.product_price = (TextView) convertView.findViewById(R.id.product_price);
            holder.product_price_org = (TextView) convertView.findViewById(R.id.product_price_org);
            holder.product_saled_count = (TextView) convertView.findViewById(R.id.product_saled_count);
            // Only its strike-through is set below; no text is assigned to it from the map, so it
            // shows whatever the layout holds.
            holder.product_price_org_unit = (TextView) convertView.findViewById(R.id.product_price_org_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position must lie within the list, or data.get throws IndexOutOfBoundsException.
        holder.product_name.setText(data.get(position).get("product_name"));
        holder.product_price.setText(data.get(position).get("product_price"));
        holder.product_price_org.setText(data.get(position).get("product_price_org"));
        holder.product_saled_count.setText(data.get(position).get("product_saled_count"));

        String product_img_url = data.get(position).get("product_img");
        // Placeholder first, so a recycled view drops the previous product's picture before this
        // one is requested.
        holder.product_img.setImageResource(R.mipmap.dot_none);
        // The only difference between the branches is the third argument, which equals mBusy.
        if (!mBusy) {
            mImageLoader.DisplayImage(product_img_url, holder.product_img, false, 100);
        } else {
            mImageLoader.DisplayImage(product_img_url, holder.product_img, true, 100);
        }

        // Strike-through is added to the paint's flags. It runs on every bind, so reused views keep
        // the same look.
        holder.product_price_org.getPaint().setStrikeThruText(true); // 设置有删除线
        holder.product_price_org_unit.getPaint().setStrikeThruText(true);
        return convertView;
    }

    class ViewHolder {
        TextView product_name;
        TextView product_price;
        TextView product_price_org;
        TextView product_saled_count;
        TextView product_price_org_unit;
        ImageView product_img;
    }

}
