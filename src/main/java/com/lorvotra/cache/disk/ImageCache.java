package com.lorvotra.cache.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.lorvotra.analysis.digest.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Two-level bitmap cache: a memory LRU (BitmapMemoryCache, keyed by the image's URL) in front of a
 * DiskLruCache (keyed by the URL's MD5), both sized by a CacheConfig.
 */
public final class ImageCache {
	/** Memory cache size in kilobytes, the unit of BitmapMemoryCache.sizeOf. */
	static final int DEFAULT_MEM_CACHE_SIZE = 5 * 1024;
	static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
	private static final int APP_VERSION = 1;

	private final CacheConfig config;
	BitmapMemoryCache memoryCache;
	DiskLruCache diskCache;

	public ImageCache(CacheConfig config) {
		this.config = config;
		if (config.memoryCacheEnabled) {
			memoryCache = new BitmapMemoryCache(this, config.memCacheSize);
		}
	}

	/** Opens the disk cache on first use (on a worker thread: it reads the journal). */
	private synchronized DiskLruCache openDiskCache() {
		if (diskCache == null && config.diskCacheEnabled) {
			try {
				diskCache = DiskLruCache.open(config.directory, APP_VERSION, 1, config.diskCacheSize);
				if (config.clearDiskOnStart) {
					diskCache.delete();
					diskCache = DiskLruCache.open(config.directory, APP_VERSION, 1, config.diskCacheSize);
				}
			} catch (IOException e) {
				diskCache = null;
			}
		}
		return diskCache;
	}

	/**
	 * Puts the drawable in memory (unless it is larger than the whole memory cache, which would evict
	 * and recycle it at once) and, compressed, on disk unless the disk already holds it.
	 */
	public void addBitmapToCache(String data, BitmapDrawable value) {
		if (data == null || value == null) {
			return;
		}
		if (memoryCache != null && getBitmapSize(value) / 1024 <= memoryCache.maxSize()) {
			if (value instanceof RecyclingBitmapDrawable) {
				((RecyclingBitmapDrawable) value).setCached(true);
			}
			memoryCache.put(data, value);
		}
		DiskLruCache cache = openDiskCache();
		if (cache == null) {
			return;
		}
		String key = Md5Utils.md5(data);
		try {
			DiskCacheSnapshot snapshot = cache.get(key);
			if (snapshot != null) {
				snapshot.close();
				return;
			}
			DiskCacheEditor editor = cache.edit(key);
			if (editor != null) {
				OutputStream out = editor.newOutputStream();
				if (value.getBitmap().compress(config.compressFormat, config.compressQuality, out)) {
					out.close();
					editor.commit();
				} else {
					out.close();
					editor.abort();
				}
			}
		} catch (IOException e) {
		}
	}

	public BitmapDrawable getBitmapFromMemCache(String data) {
		return memoryCache == null ? null : (BitmapDrawable) memoryCache.get(data);
	}

	public Bitmap getBitmapFromDiskCache(String data) {
		DiskLruCache cache = openDiskCache();
		if (cache == null) {
			return null;
		}
		try {
			DiskCacheSnapshot snapshot = cache.get(Md5Utils.md5(data));
			if (snapshot != null) {
				try {
					return BitmapFactory.decodeStream(snapshot.getInputStream());
				} finally {
					snapshot.close();
				}
			}
		} catch (IOException e) {
		}
		return null;
	}

	static File getDiskCacheDir(Context context, String uniqueName) {
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return new File(cacheDir, uniqueName);
	}

	static long getUsableSpace(File path) {
		return path.getUsableSpace();
	}

	static int getBitmapSize(BitmapDrawable value) {
		return value.getBitmap().getByteCount();
	}
}
