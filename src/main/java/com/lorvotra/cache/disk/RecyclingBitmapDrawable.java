package com.lorvotra.cache.disk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that the memory cache counts its references to. Once no cache holds it and no
 * view shows it (a view that shows a drawable is its callback), its bitmap is recycled.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {
	private int cacheRefCount = 0;

	public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	public void setCached(boolean isCached) {
		synchronized (this) {
			if (isCached) {
				cacheRefCount++;
			} else {
				cacheRefCount--;
			}
		}
		checkState();
	}

	private synchronized void checkState() {
		Bitmap bitmap = getBitmap();
		if (cacheRefCount <= 0 && getCallback() == null && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
