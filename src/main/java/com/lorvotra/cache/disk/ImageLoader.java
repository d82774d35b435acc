package com.lorvotra.cache.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.lorvotra.interfaces.LoadImageCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL for a LoadImageCallback: from the memory cache at once, else on a worker
 * thread from the disk cache or the network. While paused (a list scrolling, a screen in the
 * background) the workers hold back.
 */
public final class ImageLoader {
	private static ImageLoader instance;

	final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Object pauseLock = new Object();
	private boolean paused = false;
	ImageCache imageCache;
	Context context;

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void pause() {
		synchronized (pauseLock) {
			paused = true;
		}
	}

	public void resume() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	void waitWhilePaused() {
		synchronized (pauseLock) {
			while (paused) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * The callback hears onStart (fromCache true for a memory hit) and then onFinish with the
	 * drawable, or with null when the image could not be had; both on the calling (main) thread.
	 */
	public void loadImage(Context ctx, String url, LoadImageCallback callback) {
		synchronized (this) {
			if (imageCache == null) {
				context = ctx.getApplicationContext();
				imageCache = new ImageCache(new CacheConfig(context, "images"));
			}
		}
		BitmapDrawable cached = imageCache.getBitmapFromMemCache(url);
		if (cached != null && cached.getBitmap() != null && !cached.getBitmap().isRecycled()) {
			callback.onStart(url, true);
			callback.onFinish(url, cached);
			return;
		}
		callback.onStart(url, false);
		executor.execute(new ImageLoadTask(this, url, callback));
	}

	/** Downloads and decodes the image, or gives null. */
	static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
