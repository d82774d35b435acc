/*
 * Passes an activity's click record to ClickStatistics.log unchanged.
 */
package com.lorvotra.statistic;

import android.app.Activity;

/**
 * The click records of ClickStatistics.log, called from an activity.
 */
public final class StatisticLogger {

	public static void log(Activity activity, String page, String module, String action,
			String totalNum, String position, String column, String mtypeCode, String typeCode,
			String targetValue, String pageValue, String keyword) {
		// The activity serves as the context, so StatConfig.context is not needed here;
		// StatRequest sends with its application context.
		ClickStatistics.log(activity, page, module, action, totalNum, position, column, mtypeCode,
				typeCode, targetValue, pageValue, keyword);
	}
}
