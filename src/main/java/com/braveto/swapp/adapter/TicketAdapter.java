/*
 * Supplies ticket rows for an Android list view from a list of string maps, reading the keys
 * product_name, exp_date and ticket_status. Row views from ticket_list_item are inflated once and
 * reused through a ViewHolder held in the view's tag. Each bind rewrites every text field, so
 * nothing carries over from the ticket the view showed before.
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
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.ImageLoader;

import java.util.List;
import java.util.Map;

public class TicketAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<Map<String,String>> data;
	private ImageLoader mImageLoader;
	private boolean mBusy = false;
	public TicketAdapter(Context context,List<Map<String,String>> listdata){
		mImageLoader = new ImageLoader(context);
		this.mInflater = LayoutInflater.from(context);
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
		// Returns the boxed position, so the ticket map has to be read from the list by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null)
		{
			convertView = mInflater.inflate(R.layout.ticket_list_item, null);
			holder = new ViewHolder();
			holder.ticket_img=(ImageView)convertView.findViewById(R.id.ticket_img);
			holder.ticket_img.setScaleType(ImageView.ScaleType.FIT_XY);
			// The icon is set only at inflation, so every row, new or recycled, shows the same
			// image.
			holder.ticket_img.setImageResource(R.mipmap.ic_maiton);
			holder.product_name=(TextView)convertView.findViewById(R.id.product_name);
			holder.exp_date=(TextView)convertView.findViewById(R.id.exp_date);
			holder.ticket_status=(TextView)convertView.findViewById(R.id.ticket_status);
			holder.used_text=(TextView)convertView.findViewById(R.id.used_text);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		// Calling equals on the literal keeps a missing status key, which gives null, from
		// throwing. A status exactly equal to the used label is repeated in used_text. Any other
		// status, or none, clears it, so a recycled row loses an older label.
		if("已使用".equals(data.get(position).get("ticket_status"))){
			holder.used_text.setText("已使用");
		}else{
			holder.used_text.setText("");
		}
		holder.product_name.setText(data.get(position).get("product_name"));
		holder.exp_date.setText(CommonUtil.getFormatDate(data.get(position).get("exp_date")));
		holder.ticket_status.setText(data.get(position).get("ticket_status"));
		holder.product_name.setText(data.get(position).get("product_name"));

		return convertView;
	}


	class ViewHolder{
		ImageView ticket_img;
		TextView product_name;
		TextView exp_date;
		TextView ticket_status;
		TextView used_text;
	}
}
