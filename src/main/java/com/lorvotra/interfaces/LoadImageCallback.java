package com.lorvotra.interfaces;

import android.graphics.drawable.BitmapDrawable;

/**
 * Told as an image load starts, progresses and ends; tag names the load.
 */
public interface LoadImageCallback {

	void onStart(Object tag, boolean fromCache);

	void onProgress(Object tag, int progress);

	void onFinish(Object tag, BitmapDrawable drawable);
}
