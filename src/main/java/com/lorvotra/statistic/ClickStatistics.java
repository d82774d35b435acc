/*
 * Sends list-row click records under ClickStatistic's click event with KEYS, whose order differs
 * from ClickStatistic's keys: here pagevalue and keyword come last.
 */
package com.lorvotra.statistic;

import android.content.Context;

/**
 * Click records of list rows.
 */
public final class ClickStatistics {

	static final String[] KEYS = { "page", "module", "action", "totalnum", "position", "column",
			"mtypecode", "typecode", "targetvalue", "pagevalue", "keyword" };

	public static void log(Context context, String page, String module, String action,
			String totalNum, String position, String column, String mtypeCode, String typeCode,
			String targetValue, String pageValue, String keyword) {
		// The context given is used; a null one falls back to StatConfig.context.
		StatRequest.log(context, ClickStatistic.EVENT_CLICK, KEYS, page, module, action, totalNum,
				position, column, mtypeCode, typeCode, targetValue, pageValue, keyword);
	}
}
