/*
 * Hands out the input streams opened for one cache entry, together with its key and sequence
 * number. Closing the snapshot closes all of those streams at once.
 */
package com.lorvotra.cache.disk;

import java.io.Closeable;
import java.io.InputStream;

public final class DiskCacheSnapshot implements Closeable {

	/**
	 * 缓存快照
	 * 
	 * @param diskcache
	 *            缓存
	 * @param snapshotKey
	 *            关键字
	 * @param sequenceNumber
	 *            序列数（顺序号）
	 * @param fileStreams
	 *            文件流
	 */
	DiskCacheSnapshot(DiskLruCache diskcache, String snapshotKey, long sequenceNumber, InputStream fileStreams[]) {
		this.cache = diskcache;
		key = snapshotKey;
		this.sequenceNumber = sequenceNumber;
		streams = fileStreams;
	}

	final DiskLruCache cache;
	private final String key;
	private final long sequenceNumber;
	private final InputStream streams[];

	/**
	 * 获取输入流
	 * 
	 * @return
	 */
	public final InputStream getInputStream() {
		// Only the first stream is returned; an empty stream array makes this throw
		// ArrayIndexOutOfBoundsException.
		return streams[0];
	}

	@Override
	@SuppressWarnings("resource")
	public final void close() {
		// Passes every stream to closeQuietly, including any that were never handed out.
		for (InputStream inputstream : streams) {
			DiskLruCache.closeQuietly(inputstream);
		}

	}

}
