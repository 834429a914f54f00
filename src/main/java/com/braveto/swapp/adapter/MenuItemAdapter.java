/*
 * Binds menu maps to grid cells holding an image and a caption from the "menu_name" key. When
 * isInternetImage is true, the "menu_img" URL is loaded through ImageLoader with the busy flag;
 * otherwise each cell gets the local gridmenu2 image. Values are cast to String, so for any T the
 * values under these keys must be Strings.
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

import java.util.ArrayList;
import java.util.HashMap;

public class MenuItemAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<HashMap<String, T>> data;
	private ImageLoader mImageLoader;
	private boolean mBusy = false;
	/**
	 * Chosen once in the constructor; it decides whether getView fetches images by URL or uses the
	 * local resource.
	 */
	boolean isInternetImage;

	public MenuItemAdapter(Context context, ArrayList<HashMap<String, T>> listData,boolean isInternetImage) {
		this.mImageLoader = new ImageLoader(context);
		this.mInflater = LayoutInflater.from(context);
		data = listData;
		this.isInternetImage = isInternetImage;
	}

	public void setFlagBusy(boolean busy){
		this.mBusy = busy;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return paramInt;
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_view_item, null);
			holder = new ViewHolder();
			holder.ItemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
			holder.ItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.ItemText = (TextView) convertView.findViewById(R.id.ItemText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This cast throws ClassCastException if the value under "menu_name" is not a String.
		holder.ItemText.setText((String) data.get(position).get("menu_name"));
		String menu_img_url = (String)data.get(position).get("menu_img");
		holder.ItemImage.setImageResource(R.mipmap.dot_none);
		// The placeholder set just above stays visible until the loader fills the image.
		if(isInternetImage) {
			if(!mBusy){
				this.mImageLoader.DisplayImage(menu_img_url, holder.ItemImage,false,100);
			}else{
				this.mImageLoader.DisplayImage(menu_img_url, holder.ItemImage,true,100);
			}
		} else {
			holder.ItemImage.setImageResource(R.mipmap.dot_none);
			// Every local cell gets gridmenu2, whatever its position.
			setImageResource(position, holder);
		}
		return convertView;
	}

	private void setImageResource(int i, ViewHolder holder) {
		holder.ItemImage.setImageResource(R.mipmap.gridmenu2);
	}

	class ViewHolder {
		ImageView ItemImage;
		TextView ItemText;
	}
}
