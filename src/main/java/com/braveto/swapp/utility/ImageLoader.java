package com.braveto.swapp.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image URLs into ImageViews on background threads. Bitmaps are kept in a memory cache
 * shared by all loaders and the downloaded files under the app's cache dir. An ImageView shows
 * only the image of the last URL asked for it.
 */
public class ImageLoader {
	private static final LruCache<String, Bitmap> memoryCache =
			new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Map<ImageView, String> imageViews =
			Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	/**
	 * With busy set (a list is flinging) only an image already in memory is shown. The last
	 * argument is not used.
	 */
	public void DisplayImage(String url, ImageView iv, boolean busy, int n) {
		if (url == null || url.length() == 0) {
			imageViews.remove(iv);
			return;
		}
		imageViews.put(iv, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
			return;
		}
		if (!busy) {
			executor.execute(new Loader(url, iv));
		}
	}

	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				return bitmap;
			}
		}
		HttpURLConnection conn = null;
		File tmp = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			// Written aside first: the same URL may be loading on another thread.
			tmp = File.createTempFile("img", null, cacheDir);
			OutputStream os = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.close();
			is.close();
			Bitmap bitmap = BitmapFactory.decodeFile(tmp.getPath());
			if (bitmap != null) {
				tmp.renameTo(file);
			}
			return bitmap;
		} catch (IOException e) {
			Log.e("ImageLoader", "load " + url + ": " + e);
			return null;
		} finally {
			if (tmp != null) {
				tmp.delete();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private class Loader implements Runnable {
		private String url;
		private ImageView iv;

		Loader(String url, ImageView iv) {
			this.url = url;
			this.iv = iv;
		}

		@Override
		public void run() {
			if (!url.equals(imageViews.get(iv))) {
				return;
			}
			final Bitmap bitmap = getBitmap(url);
			if (bitmap == null) {
				return;
			}
			memoryCache.put(url, bitmap);
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (url.equals(imageViews.get(iv))) {
						iv.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
