/*
 * Edits one DiskLruCache entry. The caller writes through newOutputStream, whose I/O errors are
 * recorded in hasErrors and not thrown. The caller then ends the edit with commit or abort, and
 * both pass the outcome to the cache's completeEdit.
 */
package com.lorvotra.cache.disk;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DiskCacheEditor {
	final DiskCacheEntry entry;
	/**
	 * Set by EditorOutputStream when a write, flush or close fails.
	 */
	boolean hasErrors;
	final DiskLruCache cache;

	/**
	 * 文件输出
	 * @param diskCache
	 * @param entry 存储条目
	 */
	DiskCacheEditor(DiskLruCache diskCache, DiskCacheEntry entry) {
		this.cache = diskCache;
		this.entry = entry;
	}

	/**
	 * 获取输出流
	 * @return
	 * @throws FileNotFoundException
	 */
	public final OutputStream newOutputStream() throws FileNotFoundException {
		synchronized (cache) {
			// Only the editor currently registered on the entry may open a stream; any other
			// editor gets IllegalStateException.
			if (entry.currentEditor != this) {
				throw new IllegalStateException();
			}
			// Output always goes to the temporary file for value index 0.
			return new EditorOutputStream(this, new FileOutputStream(entry.getDirtyFile(0)));
		}
	}

	/**
	 * 提交更改
	 * @throws IOException
	 */
	public final void commit() throws IOException {
		// After a failed write the edit is completed as unsuccessful, and the key is then also
		// removed from the cache.
		if (hasErrors) {
			cache.completeEdit(this, false);
			cache.remove(entry.key);
		} else {
			cache.completeEdit(this, true);
		}
	}

	/**
	 * 放弃更改
	 * @throws IOException
	 */
	public final void abort() throws IOException {
		cache.completeEdit(this, false);
	}

}
