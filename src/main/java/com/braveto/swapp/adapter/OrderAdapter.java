/*
 * Fills order rows with product name, order sum, count, status and a product picture from a list
 * of string maps. Row widgets are looked up once per new view and reused through a ViewHolder tag,
 * and every bind rewrites all four texts and requests the picture through an ImageLoader with the
 * adapter's busy flag.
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

public class OrderAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    private List<Map<String, String>> data;
    /**
     * Changed only by setFlagBusy; the value current at bind time is the one passed to
     * DisplayImage.
     */
    private boolean mBusy = false;

    public OrderAdapter(Context context, List<Map<String, String>> listdata) {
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

    /**
     * Hands back the position rather than the order map.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when orders are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_list_item, null);
            holder = new ViewHolder();
            holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            // Scale type is set once, since it persists when the view is reused.
            holder.product_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.product_img.setImageResource(R.mipmap.ic_maiton);
            holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
            holder.order_sum = (TextView) convertView.findViewById(R.id.order_sum);
            holder.order_count = (TextView) convertView.findViewById(R.id.order_count);
            holder.order_status = (TextView) convertView.findViewById(R.id.order_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every text is rewritten on each bind, so no value from a recycled row survives; a
        // missing key shows empty text.
        holder.product_name.setText(data.get(position).get("product_name"));
        holder.order_sum.setText(data.get(position).get("order_sum"));
        holder.order_count.setText(data.get(position).get("order_count"));
        holder.order_status.setText(data.get(position).get("order_status"));

        String product_img_url = data.get(position).get("product_img");
        // Each bind resets to this placeholder before requesting the row's image.
        holder.product_img.setImageResource(R.mipmap.dot_none);
        if (!mBusy) {
            mImageLoader.DisplayImage(product_img_url, holder.product_img, false, 100);
        } else {
            mImageLoader.DisplayImage(product_img_url, holder.product_img, true, 100);
        }

        return convertView;
    }

    class ViewHolder {
        TextView product_name;
        TextView order_sum;
        TextView order_count;
        TextView order_status;
        ImageView product_img;
    }

}
