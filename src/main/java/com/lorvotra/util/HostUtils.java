package com.lorvotra.util;

import android.content.Context;

/**
 * The host of the site's .htm services (praise, appeal, statistics).
 */
public final class HostUtils {

	public static final String KEY_HOST = "host";

	public static String getHost(Context context) {
		return StorageUtils.getHost(context, KEY_HOST);
	}
}
