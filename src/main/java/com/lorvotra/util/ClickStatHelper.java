/*
 * Forwards an app's download record to StatRecorder.recordStat; reportClick and recordClick send
 * the same record.
 */
package com.lorvotra.util;

import android.content.Context;

import com.lorvotra.entity.AppBean;

/**
 * The download records of StatRecorder, for an app.
 */
public final class ClickStatHelper {

	public static void recordClick(Context context, AppBean bean, String ctype, String value,
			String page, String module) {
		// The bean fills the record's package name and stat path through StatRecorder.
		StatRecorder.recordStat(context, bean, ctype, value, page, module);
	}

	public static void reportClick(Context context, AppBean bean, String ctype, String value,
			String page, String module) {
		recordClick(context, bean, ctype, value, page, module);
	}
}
