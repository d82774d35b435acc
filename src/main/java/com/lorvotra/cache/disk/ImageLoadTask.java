package com.lorvotra.cache.disk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.lorvotra.interfaces.LoadImageCallback;

/**
 * Worker side of one load: waits while the loader is paused, reads the disk cache, else downloads
 * and caches the image, then posts itself again to hand the result to the callback on the main
 * thread.
 */
final class ImageLoadTask implements Runnable {
	final ImageLoader loader;
	final String url;
	final LoadImageCallback callback;
	BitmapDrawable result;
	boolean loaded;

	ImageLoadTask(ImageLoader loader, String url, LoadImageCallback callback) {
		this.loader = loader;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (loaded) {
			callback.onFinish(url, result);
			return;
		}
		loader.waitWhilePaused();
		try {
			Bitmap bitmap = loader.imageCache.getBitmapFromDiskCache(url);
			if (bitmap == null) {
				bitmap = ImageLoader.download(url);
			}
			if (bitmap != null) {
				result = new RecyclingBitmapDrawable(loader.context.getResources(), bitmap);
				loader.imageCache.addBitmapToCache(url, result);
			}
		} finally {
			loaded = true;
			loader.handler.post(this);
		}
	}
}
