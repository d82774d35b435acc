/*
 * Holds the image cache settings. It fills the defaults from ImageCache and picks the disk cache
 * size from the usable space on external storage.
 */
package com.lorvotra.cache.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public final class CacheConfig {
	public int memCacheSize; // 内存缓存大小
	public int diskCacheSize; // 存储卡缓存大小
	public File directory; // 缓存目录
	public Bitmap.CompressFormat compressFormat; // 压缩格式
	public int compressQuality; // 压缩质量
	public boolean memoryCacheEnabled; // 是否使用内存缓存
	public boolean diskCacheEnabled; // 是否使用外部存储卡
	public boolean clearDiskOnStart; // 是否清除存储卡缓存

	/**
	 * 初始化缓存配置
	 */
	public CacheConfig(Context context, String uniqueName) {

		memCacheSize = ImageCache.DEFAULT_MEM_CACHE_SIZE;
		diskCacheSize = 0x1e00000;
		compressFormat = ImageCache.DEFAULT_COMPRESS_FORMAT;
		compressQuality = 30;
		memoryCacheEnabled = true;
		diskCacheEnabled = true;
		clearDiskOnStart = false;
		directory = ImageCache.getDiskCacheDir(context, uniqueName);
		File sdcard = Environment.getExternalStorageDirectory();
		long datasize = ImageCache.getUsableSpace(sdcard);
		
		// The cast cannot overflow because min caps the value at 0x3c00000 (60 × 2^20). When free
		// space is at or under that cap, the size is raised to at least 0x1e00000 (30 × 2^20): 10
		// × 2^20 free gives 30 × 2^20, while 100 × 2^20 free gives 60 × 2^20.
		diskCacheSize = (int) Math.min(0x3c00000, datasize);
		// The two are equal only when datasize was not above the cap.
		if (diskCacheSize == datasize)
			diskCacheSize = Math.max(0x1e00000, diskCacheSize);
	}
}
