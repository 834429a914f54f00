/*
 * Renders product rows with a quantity label and two image buttons, taking name, prices, buy count
 * and picture from one string map per position. Row widgets, the buttons included, are found once
 * per new view and cached in a ViewHolder tag, then rebound on every call. The picture goes
 * through an ImageLoader together with the adapter's busy flag.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.utility.ImageLoader;

import java.util.List;
import java.util.Map;

public class ProductWithBuyBtnAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    /**
     * The caller's list itself, so rows reflect its contents at each bind.
     */
    private List<Map<String, String>> data;
    private boolean mBusy = false;

    public ProductWithBuyBtnAdapter(Context context, List<Map<String, String>> listdata) {
        mImageLoader = new ImageLoader(context);
        mInflater = LayoutInflater.from(context);
        data = listdata;
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the product map.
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
            convertView = mInflater.inflate(R.layout.product_list_item_with_buy_btn, null);
            holder = new ViewHolder();
            holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            // The scale type stays on the reused ImageView, so it is set only when the view is
            // created.
            holder.product_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
            holder.product_price = (TextView) convertView.findViewById(R.id.product_price);
            holder.product_price_org = (TextView) convertView.findViewById(R.id.product_price_org);
            holder.product_price_org_unit = (TextView) convertView.findViewById(R.id.product_price_org_unit);
            holder.buy_count = (TextView) convertView.findViewById(R.id.buy_count);
            // Only looked up and held here; this adapter sets no text or listener on either
            // button.
            holder.miu_btn = (ImageButton) convertView.findViewById(R.id.miu_btn);
            holder.plus_btn = (ImageButton) convertView.findViewById(R.id.plus_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.product_name.setText(data.get(position).get("product_name"));
        holder.product_price.setText(data.get(position).get("product_price"));
        holder.product_price_org.setText(data.get(position).get("product_price_org"));
        // Read from the map on every bind, so the shown quantity is whatever the list holds for
        // this position.
        holder.buy_count.setText(data.get(position).get("buy_count"));

        String product_img_url = data.get(position).get("product_img");
        // Clears the previous row's picture on a recycled view before the new request.
        holder.product_img.setImageResource(R.mipmap.dot_none);
        // The third argument always matches mBusy; the fourth is passed unchanged on every bind.
        if (!mBusy) {
            mImageLoader.DisplayImage(product_img_url, holder.product_img, false, 100);
        } else {
            mImageLoader.DisplayImage(product_img_url, holder.product_img, true, 100);
        }

        // Strike-through is added to the paint's flags. It is reapplied on every bind.
        holder.product_price_org.getPaint().setStrikeThruText(true);
        holder.product_price_org_unit.getPaint().setStrikeThruText(true);
        return convertView;
    }

    class ViewHolder {
        TextView product_name;
        TextView product_price;
        TextView product_price_org;
        TextView product_price_org_unit;
        TextView buy_count;
        ImageButton miu_btn;
        ImageButton plus_btn;
        ImageView product_img;
    }

}
