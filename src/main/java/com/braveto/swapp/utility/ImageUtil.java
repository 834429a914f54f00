/*
 * Wraps an ImageLoader built from an Activity and passes a busy flag to it whenever an image is
 * displayed.
 */
package com.braveto.swapp.utility;

import android.app.Activity;
import android.widget.ImageView;

public class ImageUtil {
	private ImageLoader mImageLoader;
	private boolean mBusy = false;

	public ImageUtil(Activity activity) {
		mImageLoader = new ImageLoader(activity);
	}

	public void setFlagBusy(boolean flagBusy) {
		this.mBusy = flagBusy;
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	/**
	 * The third argument to DisplayImage is simply the value of mBusy, so it is true only after
	 * setFlagBusy(true) has been called.
	 */
	public void getGoodsImage(String url, ImageView iv) {
		if (!mBusy) {
			mImageLoader.DisplayImage(url, iv, false, 0);
		} else {
			mImageLoader.DisplayImage(url, iv, true, 0);
		}
	}
}
