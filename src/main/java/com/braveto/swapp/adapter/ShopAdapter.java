/*
 * Supplies rows for an Android list view from a list of OfflineBuildingInfo. Each row view is
 * inflated from shop_list_item once and then reused through a ViewHolder kept in the view's tag.
 * Each bind fills the name, distance, description and cost texts and resets the image. It then
 * hands the image URL to ImageLoader along with the busy flag that the owner sets through
 * setFlagBusy.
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
import com.braveto.swapp.model.OfflineBuildingInfo;
import com.braveto.swapp.utility.ImageLoader;

import java.util.List;

public class ShopAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	/**
	 * Stored by reference, not copied, so the row count and contents follow the caller's list. The
	 * view only redraws after the caller calls notifyDataSetChanged.
	 */
	private List<OfflineBuildingInfo> data;
	private ImageLoader mImageLoader;
	private boolean mBusy = false;
	public ShopAdapter(Context context,List<OfflineBuildingInfo> listdata){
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
		// Returns the boxed position, not the OfflineBuildingInfo, so a caller wanting the record
		// must index the list itself.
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
			convertView = mInflater.inflate(R.layout.shop_list_item, null);
			holder = new ViewHolder();
			holder.shop_img=(ImageView)convertView.findViewById(R.id.shop_img);
			holder.shop_img.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.shop_name=(TextView)convertView.findViewById(R.id.shop_name);
			holder.shop_distence=(TextView)convertView.findViewById(R.id.shop_distence);
			holder.shop_disp=(TextView)convertView.findViewById(R.id.shop_disp);
			holder.ava_cost=(TextView)convertView.findViewById(R.id.ava_cost);
			// Without this tag, a recycled row would give a null holder in the else branch.
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.shop_name.setText(data.get(position).getName());
		holder.shop_distence.setText(data.get(position).getDistenced());
		holder.shop_disp.setText(data.get(position).getDisp());
		holder.ava_cost.setText(data.get(position).getAva_cost());
		holder.shop_distence.setText(data.get(position).getDistenced());

		String shop_img_url = "";

		shop_img_url = data.get(position).getImage();
		// Setting the placeholder first keeps a recycled row from showing the previous shop's
		// picture until the new one arrives.
		holder.shop_img.setImageResource(R.mipmap.dot_none);
		// while the list is busy scrolling, the loader is told to avoid heavy work
		if (!mBusy) {
			mImageLoader.DisplayImage(shop_img_url, holder.shop_img, false,100);
		} else {
			mImageLoader.DisplayImage(shop_img_url, holder.shop_img, true,100);
		}
		return convertView;
	}



	class ViewHolder{
		ImageView shop_img;
		TextView shop_name;
		TextView shop_distence;
		TextView shop_disp;
		TextView ava_cost;
	}
}
