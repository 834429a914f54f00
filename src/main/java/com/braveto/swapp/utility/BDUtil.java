package com.braveto.swapp.utility;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位。Each fix goes to every registered handler as a message with what == 1 and the BDLocation in obj.
 */
public class BDUtil {
	private static BDUtil instance;
	private LocationClient mLocationClient;
	// One handler per key: a later registration under the same key replaces the earlier one.
	private SparseArray<Handler> mHandlers = new SparseArray<Handler>();

	private BDUtil(Context context) {
		mLocationClient = new LocationClient(context.getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				for (int i = 0; i < mHandlers.size(); i++) {
					Handler handler = mHandlers.valueAt(i);
					handler.sendMessage(handler.obtainMessage(1, location));
				}
			}
		});
	}

	public static synchronized BDUtil getInstance(Context context) {
		if (instance == null) {
			instance = new BDUtil(context);
		}
		return instance;
	}

	public void registerHandler(Handler handler, int key) {
		mHandlers.put(key, handler);
	}

	public void startBDClient() {
		mLocationClient.start();
	}

	public void stopBDClient() {
		mLocationClient.stop();
	}
}
