/*
 * Reads single values from a private SharedPreferences file named by the caller.
 */
package com.lorvotra.util;

import android.content.Context;

/**
 * Reads the app's settings from a SharedPreferences file.
 */
public final class PrefsHelper {

	/**
	 * The file that AdsUtils and StorageUtils read their settings from.
	 */
	public static final String PREFS_FILE = "LorvotraPrefsFile";

	public static int getInt(Context context, String file, String key, int defaultValue) {
		// The default comes back when the key has never been stored.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public static String getString(Context context, String file, String key, String defaultValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
	}
}
