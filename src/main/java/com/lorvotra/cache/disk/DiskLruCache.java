/*
 * Keeps a disk cache of bounded size whose entries each have valueCount files, and records every
 * change in an append-only journal so the entries and their least-recently-used order survive a
 * restart. open reads the journal back into lruEntries, drops half-finished edits and rewrites a
 * compact journal. After that, edit hands out an editor whose completeEdit commits or discards the
 * dirty files, get returns snapshots of committed entries, and remove and trimToSize evict
 * entries. These calls share size, lruEntries and journalWriter under the cache's lock, and a null
 * journalWriter marks the cache as closed.
 */
package com.lorvotra.cache.disk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Disk cache of a bounded size: one file per value under the directory, and a journal that records
 * every edit (DIRTY key), commit (CLEAN key lengths), removal (REMOVE key) and read (READ key), so
 * the entries and their least-recently-used order survive a restart.
 */
public final class DiskLruCache implements Closeable {
	static final String JOURNAL_FILE = "journal";
	static final String MAGIC = "libcore.io.DiskLruCache";
	static final String VERSION = "1";
	private static final String CLEAN = "CLEAN";
	private static final String DIRTY = "DIRTY";
	private static final String REMOVE = "REMOVE";
	private static final String READ = "READ";

	final File directory;
	final int valueCount;
	private final File journalFile;
	private final int appVersion;
	private final long maxSize;
	private long size = 0;
	private Writer journalWriter;
	/**
	 * Built with access order set to true, so each get or put moves a key to the end and iteration
	 * starts from the least recently used entry, which trimToSize evicts first.
	 */
	private final LinkedHashMap<String, DiskCacheEntry> lruEntries = new LinkedHashMap<String, DiskCacheEntry>(0, 0.75f, true);

	private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
		this.directory = directory;
		this.appVersion = appVersion;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
		this.journalFile = new File(directory, JOURNAL_FILE);
	}

	/**
	 * Opens the cache in directory, reading its journal back; a journal that cannot be read (or
	 * was written for another appVersion or valueCount) empties the directory and starts over.
	 */
	public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
		if (cache.journalFile.exists()) {
			try {
				cache.readJournal();
				cache.processJournal();
			} catch (IOException e) {
				// Entries read before the failure are cleared too, so the in-memory state matches
				// the emptied directory.
				cache.lruEntries.clear();
				cache.size = 0;
				deleteContents(directory);
			}
		}
		directory.mkdirs();
		// Rewriting the journal even after a clean read drops the REMOVE, READ and finished DIRTY
		// lines that piled up; it also opens journalWriter, without which every later call fails
		// checkNotClosed.
		cache.rebuildJournal();
		return cache;
	}

	private void readJournal() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(journalFile));
		try {
			// The header is five lines: magic, format version, appVersion, valueCount and a blank
			// line; any mismatch counts as unreadable.
			if (!MAGIC.equals(reader.readLine()) || !VERSION.equals(reader.readLine())
					|| !String.valueOf(appVersion).equals(reader.readLine())
					|| !String.valueOf(valueCount).equals(reader.readLine()) || !"".equals(reader.readLine())) {
				throw new IOException("unexpected journal header");
			}
			for (String line; (line = reader.readLine()) != null;) {
				readJournalLine(line);
			}
		} finally {
			closeQuietly(reader);
		}
	}

	private void readJournalLine(String line) throws IOException {
		String[] parts = line.split(" ");
		if (parts.length < 2) {
			throw new IOException("unexpected journal line: " + line);
		}
		String key = parts[1];
		// REMOVE forgets the key outright; every other kind creates the entry if needed, since a
		// key may appear first in a DIRTY line.
		if (parts[0].equals(REMOVE) && parts.length == 2) {
			lruEntries.remove(key);
			return;
		}
		// With access order, this lookup also moves the key to the recent end, which is how READ
		// lines, matched by no branch below, replay the LRU order.
		DiskCacheEntry entry = lruEntries.get(key);
		if (entry == null) {
			entry = new DiskCacheEntry(this, key);
			lruEntries.put(key, entry);
		}
		// Example with valueCount 2: "CLEAN k 10 20" has four parts, so the lengths 10 and 20 are
		// copied from index 2 on; a CLEAN with the wrong count falls through to the exception.
		if (parts[0].equals(CLEAN) && parts.length == 2 + valueCount) {
			entry.readable = true;
			entry.currentEditor = null;
			String[] lengths = new String[valueCount];
			System.arraycopy(parts, 2, lengths, 0, valueCount);
			entry.setLengths(lengths);
		} else if (parts[0].equals(DIRTY) && parts.length == 2) {
			// A DIRTY line not followed by CLEAN or REMOVE leaves this editor in place, which
			// processJournal reads as an edit that never finished.
			entry.currentEditor = new DiskCacheEditor(this, entry);
		} else if (!(parts[0].equals(READ) && parts.length == 2)) {
			throw new IOException("unexpected journal line: " + line);
		}
	}

	/** Counts the size of the clean entries; an edit the journal never finished is dropped with its files. */
	private void processJournal() {
		for (Iterator<DiskCacheEntry> i = lruEntries.values().iterator(); i.hasNext();) {
			DiskCacheEntry entry = i.next();
			// Only entries without an editor count toward size, so size ends up as the sum of
			// committed lengths.
			if (entry.currentEditor == null) {
				for (int t = 0; t < valueCount; t++) {
					size += entry.lengths[t];
				}
			} else {
				entry.currentEditor = null;
				for (int t = 0; t < valueCount; t++) {
					entry.getCleanFile(t).delete();
					entry.getDirtyFile(t).delete();
				}
				i.remove();
			}
		}
	}

	/** Writes a journal holding just the current entries, in their LRU order. */
	private synchronized void rebuildJournal() throws IOException {
		if (journalWriter != null) {
			journalWriter.close();
		}
		// The journal is written to a temporary file and then renamed over the old one, so a crash
		// midway leaves the previous journal whole.
		File tmp = new File(directory, JOURNAL_FILE + ".tmp");
		Writer writer = new BufferedWriter(new FileWriter(tmp));
		writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
		for (DiskCacheEntry entry : lruEntries.values()) {
			// An edit still in progress is written as DIRTY, so a restart before it completes
			// drops it.
			if (entry.currentEditor != null) {
				writer.write(DIRTY + ' ' + entry.key + '\n');
			} else {
				writer.write(CLEAN + ' ' + entry.key + entry.getLengthsString() + '\n');
			}
		}
		writer.close();
		if (!tmp.renameTo(journalFile)) {
			throw new IOException("cannot write " + journalFile);
		}
		// Reopened in append mode, so later calls add lines after the compacted content.
		journalWriter = new BufferedWriter(new FileWriter(journalFile, true));
	}

	/** Returns a snapshot of the entry, or null when it is missing or not yet committed. */
	public synchronized DiskCacheSnapshot get(String key) throws IOException {
		checkNotClosed();
		DiskCacheEntry entry = lruEntries.get(key);
		// An entry created by edit but never committed is not readable, so it reads as missing.
		if (entry == null || !entry.readable) {
			return null;
		}
		InputStream[] streams = new InputStream[valueCount];
		try {
			for (int i = 0; i < valueCount; i++) {
				streams[i] = new FileInputStream(entry.getCleanFile(i));
			}
		} catch (FileNotFoundException e) {
			for (InputStream in : streams) {
				closeQuietly(in);
			}
			return null;
		}
		// Logged so that a replay moves this key to the recent end, as the lookup above did.
		journalWriter.write(READ + ' ' + key + '\n');
		journalWriter.flush();
		return new DiskCacheSnapshot(this, key, entry.sequenceNumber, streams);
	}

	/** Returns an editor for the entry, or null when another edit of it is in progress. */
	public synchronized DiskCacheEditor edit(String key) throws IOException {
		checkNotClosed();
		DiskCacheEntry entry = lruEntries.get(key);
		if (entry == null) {
			entry = new DiskCacheEntry(this, key);
			lruEntries.put(key, entry);
		} else if (entry.currentEditor != null) {
			return null;
		}
		DiskCacheEditor editor = new DiskCacheEditor(this, entry);
		entry.currentEditor = editor;
		journalWriter.write(DIRTY + ' ' + key + '\n');
		journalWriter.flush();
		return editor;
	}

	synchronized void completeEdit(DiskCacheEditor editor, boolean success) throws IOException {
		DiskCacheEntry entry = editor.entry;
		// An editor that is not the entry's current one, for example because the edit was already
		// completed, is refused.
		if (entry.currentEditor != editor) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < valueCount; i++) {
			File dirty = entry.getDirtyFile(i);
			// Example: old length 100 and a new file of 150 bytes grow size by 50; a value the
			// edit never wrote keeps its old clean file and length.
			if (success && dirty.exists()) {
				File clean = entry.getCleanFile(i);
				clean.delete();
				dirty.renameTo(clean);
				long oldLength = entry.lengths[i];
				entry.lengths[i] = clean.length();
				size = size - oldLength + entry.lengths[i];
			} else {
				dirty.delete();
			}
		}
		entry.currentEditor = null;
		// A failed edit of an entry committed before keeps the old values and journals CLEAN
		// again, while a failed first edit removes the entry; only success bumps sequenceNumber,
		// the number given to each new snapshot.
		if (success || entry.readable) {
			entry.readable = true;
			if (success) {
				entry.sequenceNumber++;
			}
			journalWriter.write(CLEAN + ' ' + entry.key + entry.getLengthsString() + '\n');
		} else {
			lruEntries.remove(entry.key);
			journalWriter.write(REMOVE + ' ' + entry.key + '\n');
		}
		journalWriter.flush();
		// Trimming after every commit keeps size at or under maxSize, unless every entry is being
		// edited.
		trimToSize();
	}

	/** Drops the entry and its files; an entry being edited stays. */
	public synchronized boolean remove(String key) throws IOException {
		checkNotClosed();
		DiskCacheEntry entry = lruEntries.get(key);
		// An entry being edited cannot be removed, and the call returns false.
		if (entry == null || entry.currentEditor != null) {
			return false;
		}
		for (int i = 0; i < valueCount; i++) {
			File file = entry.getCleanFile(i);
			if (file.exists() && !file.delete()) {
				throw new IOException("failed to delete " + file);
			}
			// Lengths are subtracted even when the clean file was already gone, so size stays
			// equal to the sum of the lengths still in lruEntries.
			size -= entry.lengths[i];
			entry.lengths[i] = 0;
		}
		lruEntries.remove(key);
		journalWriter.write(REMOVE + ' ' + key + '\n');
		journalWriter.flush();
		return true;
	}

	private void trimToSize() throws IOException {
		// Scans from the least recently used end and evicts the first entry not under edit, one
		// per pass: with maxSize 100, size 130 and an eldest entry of 40 bytes, one pass leaves
		// size at 90.
		while (size > maxSize) {
			Map.Entry<String, DiskCacheEntry> eldest = null;
			for (Map.Entry<String, DiskCacheEntry> e : lruEntries.entrySet()) {
				if (e.getValue().currentEditor == null) {
					eldest = e;
					break;
				}
			}
			// When every entry is being edited nothing can go, and size stays over maxSize until a
			// later trim.
			if (eldest == null) {
				return;
			}
			remove(eldest.getKey());
		}
	}

	public synchronized long size() {
		return size;
	}

	private void checkNotClosed() {
		if (journalWriter == null) {
			throw new IllegalStateException("cache is closed");
		}
	}

	public synchronized void flush() throws IOException {
		checkNotClosed();
		trimToSize();
		journalWriter.flush();
	}

	/** Closes the cache; edits still open are aborted. */
	@Override
	public synchronized void close() throws IOException {
		if (journalWriter == null) {
			return;
		}
		for (DiskCacheEntry entry : new ArrayList<DiskCacheEntry>(lruEntries.values())) {
			if (entry.currentEditor != null) {
				entry.currentEditor.abort();
			}
		}
		trimToSize();
		journalWriter.close();
		// Nulling the writer marks the cache closed, so a second close returns early and the other
		// calls throw IllegalStateException.
		journalWriter = null;
	}

	/** Closes the cache and deletes everything in its directory. */
	public void delete() throws IOException {
		close();
		deleteContents(directory);
	}

	private static void deleteContents(File dir) {
		// listFiles gives null when dir is not a directory or cannot be read, and then nothing is
		// deleted; subdirectories are emptied before their own delete, since delete fails on a
		// non-empty directory.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteContents(file);
				}
				file.delete();
			}
		}
	}

	static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (RuntimeException rethrown) {
				throw rethrown;
			} catch (Exception ignored) {
			}
		}
	}
}
