/*
 * Wraps the file stream of a DiskCacheEditor. Any IOException from writing, flushing or closing is
 * swallowed and recorded in the editor's hasErrors flag. commit later checks that flag and ends
 * the edit as unsuccessful.
 */
package com.lorvotra.cache.disk;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class EditorOutputStream extends FilterOutputStream {

	/**
	 * 输出流
	 * 
	 * @param diskcacheeditor
	 * @param outputstream
	 */
	EditorOutputStream(DiskCacheEditor diskcacheeditor, OutputStream outputstream) {
		super(outputstream);
		editor = diskcacheeditor;
	}

	final DiskCacheEditor editor;

	/**
	 * 关闭
	 */
	@Override
	public final void close() {
		try {
			out.close();
		} catch (IOException ioexception) {
			// Callers of these methods never see the exception; they learn of the failure only
			// through the editor's commit.
			editor.hasErrors = true;
		}

	}

	/**
	 * 刷新
	 */
	@Override
	public final void flush() {
		try {
			out.flush();
		} catch (IOException ioexception) {
			editor.hasErrors = true;
		}

	}

	/**
	 * 输出
	 * 
	 * @param oneByte
	 */
	@Override
	public final void write(int oneByte) {
		try {
			out.write(oneByte);
		} catch (IOException ioexception) {
			editor.hasErrors = true;
		}

	}

	/**
	 * 往输出流中写入
	 * @param bytes
	 * @param offset
	 * @param length
	 */
	@Override
	public final void write(byte bytes[], int offset, int length) {
		try {
			// Forwards the whole range in one call; the inherited FilterOutputStream version would
			// write it one byte at a time.
			out.write(bytes, offset, length);
		} catch (IOException ioexception) {
			editor.hasErrors = true;
		}
	}

}
