/*
 * Lists products together with their shop, showing shop name and distance beside the product's
 * name, prices, sold count and picture, one string map per row. Widgets are located once per newly
 * inflated view and cached in a ViewHolder tag; each getView then rewrites all texts from the map
 * at that position. Pictures are requested from an ImageLoader with the adapter's current busy
 * flag.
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

public class ProductWithShopAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    private List<Map<String, String>> data;
    /**
     * False until setFlagBusy changes it; each bind reads the value current at that moment.
     */
    private boolean mBusy = false;

    public ProductWithShopAdapter(Context context, List<Map<String, String>> listdata) {
        mImageLoader = new ImageLoader(context);
        mInflater = LayoutInflater.from(context);
        data = listdata;
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    @Override
    public int getCount() {
        // The count follows the list size at call time, so an empty list yields zero rows.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.product_with_shop_list_item, null);
            holder = new ViewHolder();
            holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            holder.product_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
            // Its text comes from the map key spelled shop_distence, so the data must use that
            // exact key.
            holder.shop_distence = (TextView) convertView.findViewById(R.id.shop_distence);
            holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
            holder.product_price = (TextView) convertView.findViewById(R.id.product_price);
            holder.product_price_org = (TextView) convertView.findViewById(R.id.product_price_org);
            holder.product_saled_count = (TextView) convertView.findViewById(R.id.product_saled_count);
            // Receives only strike-through below; its text stays as the layout defines it.
            holder.product_price_org_unit = (TextView) convertView.findViewById(R.id.product_price_org_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All six texts are set on every bind, so a recycled view never keeps another row's shop
        // or price.
        holder.shop_name.setText(data.get(position).get("shop_name"));
        holder.shop_distence.setText(data.get(position).get("shop_distence"));
        holder.product_name.setText(data.get(position).get("product_name"));
        holder.product_price.setText(data.get(position).get("product_price"));
        holder.product_price_org.setText(data.get(position).get("product_price_org"));
        holder.product_saled_count.setText(data.get(position).get("product_saled_count"));

        String product_img_url = data.get(position).get("product_img");
        // Placeholder reset before requesting this row's picture on a possibly recycled view.
        holder.product_img.setImageResource(R.mipmap.dot_none);
        // The branches pass the same arguments except the third, which equals mBusy.
        if (!mBusy) {
            mImageLoader.DisplayImage(product_img_url, holder.product_img, false, 100);
        } else {
            mImageLoader.DisplayImage(product_img_url, holder.product_img, true, 100);
        }

        // Strike-through is added to the paint's flags. It runs on every bind, so recycled rows
        // keep it.
        holder.product_price_org.getPaint().setStrikeThruText(true);
        holder.product_price_org_unit.getPaint().setStrikeThruText(true);
        return convertView;
    }

    class ViewHolder {
        TextView shop_name;
        TextView shop_distence;
        TextView product_name;
        TextView product_price;
        TextView product_price_org;
        TextView product_saled_count;
        TextView product_price_org_unit;
        ImageView product_img;
    }

}
