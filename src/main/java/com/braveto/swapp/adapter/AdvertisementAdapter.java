/*
 * Backs an endlessly scrolling advertisement strip: getCount reports Integer.MAX_VALUE, and
 * getView wraps each position onto the backing list with a modulo, so the ads repeat in a loop.
 * Each row shows the ad image through ImageLoader, passing the busy flag, and on click opens a
 * screen chosen by the ad's "adv_type", using "adv_id" or "adv_url" from the same map.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braveto.swapp.R;
import com.braveto.swapp.activity.FindDetailActivity_;
import com.braveto.swapp.activity.ProductActivity_;
import com.braveto.swapp.activity.ShopActivity_;
import com.braveto.swapp.activity.WebViewActivity_;
import com.braveto.swapp.utility.ImageLoader;

import java.util.List;
import java.util.Map;

public class AdvertisementAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<Map<String, String>> data;
	private Context mContext;
	private ImageLoader mImageLoader;
	private String adv_img_url;
	private boolean mBusy = false;

	public AdvertisementAdapter(Context context,List<Map<String, String>> listData) {
		this.mContext = context;
		mImageLoader = new ImageLoader(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		data = listData;
	}

	/**
	 * Forwarded to DisplayImage as its third argument for the rows bound after the change.
	 */
	public void setFlagBusy(boolean busy){
		this.mBusy = busy;
	}

	@Override
	public int getCount() {
		// An effectively unbounded count lets the strip scroll on forever; the backing list must
		// not be empty, because position % 0 throws ArithmeticException.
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

	/**
	 * These fields are overwritten on every getView call, so they only ever hold the values of the
	 * row bound last.
	 */
	private String adv_id;
	private String adv_type;
	private String adv_url;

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

		// The position wraps onto the list; with three ads, position 7 gives 7 % 3 = 1, the second
		// ad.
		holder.adv_id = data.get(position % data.size()).get("adv_id");
		holder.adv_type = data.get(position % data.size()).get("adv_type");
		adv_img_url = data.get(position % data.size()).get("adv_img");
		adv_url = data.get(position % data.size()).get("adv_url");

		adv_id = holder.adv_id;
		adv_type = holder.adv_type;

		// 点击时使用本条广告的数据，而不是最后绑定的一条
		final String itemId = adv_id;
		final String itemType = adv_type;
		final String itemUrl = adv_url;

		// A placeholder is set first so that a recycled view does not show the previous ad's image
		// while the new one loads.
		holder.adv_img.setImageResource(R.mipmap.dot_none);
		if(!mBusy){
			mImageLoader.DisplayImage(adv_img_url, holder.adv_img,false,100);
		}else{
			mImageLoader.DisplayImage(adv_img_url, holder.adv_img,true,100);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "1" opens a product, "2" a shop, "3" a find detail and "0" a web view with the
				// ad URL; any other type makes the click do nothing.
				if (itemType.equals("1")) {
					Intent intent = new Intent(mContext, ProductActivity_.class);
					intent.putExtra("product_id", itemId);
					mContext.startActivity(intent);
				} else if (itemType.equals("2")) {
					Intent intent = new Intent(mContext, ShopActivity_.class);
					intent.putExtra("shop_id", itemId);
					mContext.startActivity(intent);
				} else if(itemType.equals("3")){
					Intent intent = new Intent(mContext, FindDetailActivity_.class);
					intent.putExtra("find_id",itemId);
					mContext.startActivity(intent);
				} else if(itemType.equals("0")){
					Intent intent = new Intent(mContext, WebViewActivity_.class);
					intent.putExtra("imageUrl",itemUrl);
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Cached in the row's tag so that recycled rows skip findViewById; the id and type are
	 * rewritten on each bind.
	 */
	class ViewHolder {
		ImageView adv_img;
		String adv_id;
		String adv_type;
	}
}
