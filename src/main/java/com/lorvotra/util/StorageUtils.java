package com.lorvotra.util;

import android.content.Context;

import com.lorvotra.R;

/**
 * Server addresses and site settings. Each host is a setting in the prefs file, which falls back to
 * R.string.default_host.
 */
public final class StorageUtils {

	public static final String KEY_API_HOST = "api_host";
	public static final String KEY_WINDOW_HOST = "window_host";
	public static final String KEY_IMAGE_HOST = "image_host";
	public static final String KEY_SITE = "site";

	static String getHost(Context context, String key) {
		return PrefsHelper.getString(context, PrefsHelper.PREFS_FILE, key,
				context.getString(R.string.default_host));
	}

	public static String getApiHost(Context context) {
		return getHost(context, KEY_API_HOST);
	}

	public static String getWindowHost(Context context) {
		return getHost(context, KEY_WINDOW_HOST);
	}

	public static String getSite(Context context) {
		return PrefsHelper.getString(context, PrefsHelper.PREFS_FILE, KEY_SITE,
				context.getString(R.string.default_site));
	}

	/**
	 * What goes before an image path: nothing for a full URL, else the image host.
	 */
	public static String getImageUrlPrefix(Context context, String path) {
		if (path != null && path.startsWith("http")) {
			return "";
		}
		return getHost(context, KEY_IMAGE_HOST);
	}

	public static long getTimestamp(Context context) {
		return System.currentTimeMillis();
	}
}
