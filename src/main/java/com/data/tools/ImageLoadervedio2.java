/*
 * Loads images from URLs on a pool of three threads, keeps each decoded bitmap in memory keyed by
 * URL, and sets it on the ImageView on the main thread. The view's tag holds the most recently
 * requested URL, so a result that arrives after the view was asked for another URL is dropped.
 * Failed loads are not cached and are tried again on the next request.
 */
package com.data.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoadervedio2 {
	/**
	 * Synchronized because pool threads write while the calling thread reads; entries are never
	 * removed.
	 */
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	private final Handler main = new Handler(Looper.getMainLooper());

	public ImageLoadervedio2(Context context) {
	}

	public void DisplayImage(final String url, final ImageView view) {
		view.setTag(url); // a load still running for an earlier url of this view no longer lands
		// An empty url keeps the old image, but the new tag still stops earlier loads from
		// landing.
		if (url == null || url.length() == 0)
			return;
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		// Two requests for the same uncached url start two separate downloads.
		pool.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null)
					return;
				cache.put(url, bitmap);
				main.post(new Runnable() {
					public void run() {
						if (url.equals(view.getTag()))
							view.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private static Bitmap load(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any network or decode failure gives null, which the caller skips.
			return null;
		}
	}
}
