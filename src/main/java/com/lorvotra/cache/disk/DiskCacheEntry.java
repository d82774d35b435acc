/*
 * Describes one key of the disk cache. It holds the lengths of the key's value files, parsed from
 * journal lines, and the editor that is currently writing it. It also names the finished file
 * "key.i" and the in-progress file "key.i.tmp" in the cache directory.
 */
package com.lorvotra.cache.disk;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class DiskCacheEntry {
	boolean readable;
	final String key;
	final long lengths[];
	long sequenceNumber;
	DiskCacheEditor currentEditor;
	final DiskLruCache cache;

	DiskCacheEntry(DiskLruCache diskcache, String key) {
		this.cache = diskcache;
		this.key = key;
		// One length per value, so the array size is fixed by the cache's valueCount when the
		// entry is created.
		lengths = new long[diskcache.valueCount];
	}

	/**
	 * 无效的日志行异常
	 * @param parts
	 * @return
	 * @throws IOException
	 */
	private static IOException invalidJournalLine(String parts[]) throws IOException {
		// Always throws. The IOException return type lets callers write "throw
		// invalidJournalLine(...)", so the compiler sees that control ends there.
		throw new IOException("unexpected journal line: " + Arrays.toString(parts));
	}

	/**
	 * 从日志行读取各文件长度
	 * @param parts
	 * @throws IOException
	 */
	final void setLengths(String parts[]) throws IOException {
		// A line with more or fewer numbers than valueCount is rejected before any length is
		// changed.
		if (parts.length != cache.valueCount) {
			throw invalidJournalLine(parts);
		}
		try {
			for (int i = 0; i < parts.length; i++) {
				lengths[i] = Long.parseLong(parts[i]);
			}
		} catch (NumberFormatException e) {
			// A non-numeric part also becomes an IOException, but lengths parsed before it keep
			// their new values.
			throw invalidJournalLine(parts);
		}
	}

	/**
	 * 获取缓存文件
	 * @param index
	 * @return
	 */
	public final File getCleanFile(int index) {
		// For example, key "abc" and index 0 give the file "abc.0" in the cache directory.
		return new File(cache.directory, key + "." + index);
	}

	/**
	 * 获取长度字符串
	 * @return
	 */
	public final String getLengthsString() {
		StringBuilder stringbuilder = new StringBuilder();
		for (long l : lengths) {
			// Each length is preceded by a space, so {1024, 0} gives " 1024 0".
			stringbuilder.append(' ').append(l);
		}

		return stringbuilder.toString();
	}

	public final File getDirtyFile(int index) {
		return new File(cache.directory, key + "." + index + ".tmp");
	}

}
