package com.lorvotra.util;

import android.util.Log;

/**
 * Logs errors that the app swallows, and its debug hooks.
 */
public final class ErrorLogger {

	private static final String TAG = "Lorvotra";

	public static void log(Throwable e) {
		Log.w(TAG, String.valueOf(e), e);
	}

	public static void logError(Exception e) {
		log(e);
	}

	public static void logError() {
		Log.w(TAG, "error");
	}

	public static void logDebug() {
		Log.d(TAG, "debug");
	}

	public static void logEntry() {
		Log.d(TAG, "entry");
	}
}
