/*
 * Keeps BitmapDrawables in an LruCache whose capacity is counted in kilobytes. When an entry is
 * evicted, removed or replaced by a different bitmap, it tells a RecyclingBitmapDrawable that it
 * is no longer cached, or recycles a plain drawable's bitmap directly.
 */
package com.lorvotra.cache.disk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.util.LruCache;

final class BitmapMemoryCache extends LruCache {
	final ImageCache owner;

	/**
	 * 位图内存缓存
	 * @param size 大小
	 */
	BitmapMemoryCache(ImageCache imagecache, int size) {
		// LruCache compares this size against the sum of the sizeOf results, so it is in kilobytes
		// too.
		super(size);
		owner = imagecache;
	}

	/**
	 * 实体移除
	 */
	@Override
	protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
		BitmapDrawable oldbitmapdrawable = (BitmapDrawable) oldValue;
		BitmapDrawable newbitmapdrawable = (BitmapDrawable) newValue;
		// sameBitmap is true only when the old and new drawables both hold live, unrecycled
		// bitmaps that compare equal. A plain removal, where newValue is null, always counts as
		// different.
		boolean sameBitmap = false;
		if (oldbitmapdrawable == null || newbitmapdrawable == null) {
			sameBitmap = false;
		} else {
			Bitmap oldbm = oldbitmapdrawable.getBitmap();
			Bitmap newbm = newbitmapdrawable.getBitmap();
			sameBitmap = false;
			if (oldbm != null && !oldbm.isRecycled()) {
				sameBitmap = false;
				if (newbm != null && !newbm.isRecycled()) {
					// From API 12, sameAs compares dimensions, configuration and pixel data; older
					// versions fall back to equals.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
						sameBitmap = oldbm.sameAs(newbm);
					} else {
						sameBitmap = newbm.equals(oldbm);
					}
				}
			}
		}
		// Releasing the old bitmap only when it differs stops a put of the same bitmap under the
		// same key from recycling the image that is still in use.
		if (!sameBitmap)
			if (RecyclingBitmapDrawable.class.isInstance(oldbitmapdrawable)) {
				((RecyclingBitmapDrawable) oldbitmapdrawable).setCached(false);
			} else {
				Bitmap bitmap = oldbitmapdrawable.getBitmap();
				if (bitmap != null && !bitmap.isRecycled())
					bitmap.recycle();
			}
	}

	/**
	 * 获取缓存大小（KB，至少为 1）
	 * 
	 * @param key
	 *            键
	 * @param itemValue
	 *            位图
	 * @return 缓存大小
	 */
	@Override
	protected final int sizeOf(Object key, Object itemValue) {
		BitmapDrawable bitmapdrawable = (BitmapDrawable) itemValue;
		// Integer division into kilobytes, e.g. 2,500 bytes counts as 2. Anything under 1,024
		// bytes would give 0, so it is raised to 1 and every entry takes up some capacity.
		int result = ImageCache.getBitmapSize(bitmapdrawable) / 1024;
		return result != 0 ? result : 1;
	}

}
