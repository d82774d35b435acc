/*
 * Thin wrappers that send verbose and error messages to Android's Log under a tag.
 */
package com.zenlanor.monetization.cyads.utils;

import android.util.Log;

public class LogUtils {

    public static void LogV(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
