/*
 * Backs an endless image-only strip: getCount reports Integer.MAX_VALUE and each position wraps
 * onto the list by modulo, loading the map's "image_url" through ImageLoader with the busy flag,
 * with no click handling.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braveto.swapp.R;
import com.braveto.swapp.utility.ImageLoader;

import java.util.List;
import java.util.Map;

public class ImageAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<Map<String, String>> data;
	private Context mContext;
	private ImageLoader mImageLoader;
	private boolean mBusy = false;

	public ImageAdapter(Context context,List<Map<String, String>> listData) {
		this.mContext = context;
		mImageLoader = new ImageLoader(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		data = listData;
	}

	public void setFlagBusy(boolean busy){
		this.mBusy = busy;
	}

	@Override
	public int getCount() {
		// An unbounded count makes the strip repeat forever; an empty list would make the modulo
		// below divide by zero.
		return Integer.MAX_VALUE;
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
			convertView = mInflater.inflate(R.layout.adv_img_list_item, null);
			holder = new ViewHolder();
			holder.adv_img = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With four images, position 9 gives 9 % 4 = 1, the second image; the URL is kept on the
		// holder for the row.
		holder.image_url = data.get(position % (data.size())).get("image_url");
		// The placeholder replaces a recycled row's old image until loading finishes.
		holder.adv_img.setImageResource(R.mipmap.loading);
		if(!mBusy){
			mImageLoader.DisplayImage(holder.image_url, holder.adv_img,false,100);
		}else{
			mImageLoader.DisplayImage(holder.image_url, holder.adv_img,true,100);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView adv_img;
		String image_url;
	}
}
