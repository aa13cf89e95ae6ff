/*
 * Memory cache for Volley's ImageLoader, keyed by URL. It evicts the least recently used bitmaps
 * once their total size in kilobytes passes the limit.
 */
package com.cysanex.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapLruCache() {
		// an eighth of the memory the application may use, in kilobytes
		super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Counts size in kilobytes to match the limit. For example, a 100×100 ARGB_8888 bitmap is
		// 40000 bytes and counts as 39.
		return value.getByteCount() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
