/*
 * Builds click records and posts them under one event id through StatRequest.log, which pairs each
 * key array with the values in the same order and drops null values. report and recordClick with
 * every field use REPORT_KEYS or CLICK_KEYS; the app-item variants go through logItem with
 * ITEM_KEYS, taking the app fields from an AppBean when one is given or found at the position.
 */
package com.lorvotra.statistic;

import android.support.v4.app.Fragment;

import com.lorvotra.entity.AppBean;

import java.util.List;

/**
 * Click records of apps, categories and ads.
 */
public final class ClickStatistic {

	static final String EVENT_CLICK = "1000101";

	/**
	 * Each key lines up by index with a value in the matching call, so adding or moving a key
	 * means changing that call the same way.
	 */
	static final String[] REPORT_KEYS = { "page", "module", "action", "click", "pagevalue",
			"pageisad", "position", "column", "keyword", "mtypecode", "typecode", "targetvalue",
			"targetvaluemore", "source", "extra", "isad" };
	static final String[] CLICK_KEYS = { "page", "module", "action", "pagevalue", "totalnum",
			"position", "column", "mtypecode", "typecode", "targetvalue", "targetvaluemore",
			"keyword", "isad" };
	static final String[] ITEM_KEYS = { "page", "module", "totalnum", "position", "mtypecode",
			"typecode", "targetvalue", "isad", "ctype", "targetvaluemore" };

	public static void report(String page, String module, String action, boolean click,
			String pageValue, String pageIsAd, String position, String column, String keyword,
			String mtypeCode, String typeCode, String targetValue, String targetValueMore,
			String source, String extra, String isAd) {
		// click becomes "1" or "0"; with a null context StatRequest falls back to
		// StatConfig.context and sends nothing if that is null too.
		StatRequest.log(null, EVENT_CLICK, REPORT_KEYS, page, module, action, click ? "1" : "0",
				pageValue, pageIsAd, position, column, keyword, mtypeCode, typeCode, targetValue,
				targetValueMore, source, extra, isAd);
	}

	public static void report(String page, AppBean bean, String totalNum, int position,
			Fragment fragment, String targetValueMore, String ctype) {
		// module is passed as null, so this record has no module key.
		logItem(page, null, totalNum, position, bean, ctype, targetValueMore);
	}

	public static void recordClick(String page, String module, String action, String pageValue,
			String totalNum, String position, String column, String mtypeCode, String typeCode,
			String targetValue, String targetValueMore, String keyword, String isAd) {
		StatRequest.log(null, EVENT_CLICK, CLICK_KEYS, page, module, action, pageValue, totalNum,
				position, column, mtypeCode, typeCode, targetValue, targetValueMore, keyword, isAd);
	}

	public static void recordClick(String page, String module, int position, String ctype,
			String targetValueMore) {
		logItem(page, module, null, position, null, ctype, targetValueMore);
	}

	public static void recordListClick(String page, List<?> items, int position, String ctype,
			String targetValueMore) {
		logItem(page, null, String.valueOf(items.size()), position, itemAt(items, position), ctype,
				targetValueMore);
	}

	public static void recordListClick(String page, String module, List<?> items, int position,
			String ctype) {
		logItem(page, module, String.valueOf(items.size()), position, itemAt(items, position), ctype,
				null);
	}

	private static AppBean itemAt(List<?> items, int position) {
		// An out-of-range position or a row that is not an AppBean gives null, which leaves the
		// app fields out of the record.
		Object item = position >= 0 && position < items.size() ? items.get(position) : null;
		return item instanceof AppBean ? (AppBean) item : null;
	}

	private static void logItem(String page, String module, String totalNum, int position,
			AppBean bean, String ctype, String targetValueMore) {
		// position is sent one-based, so row 0 becomes "1"; isad is "1" or "0" only when a bean is
		// given.
		StatRequest.log(null, EVENT_CLICK, ITEM_KEYS, page, module, totalNum,
				String.valueOf(position + 1),
				bean == null ? null : String.valueOf(bean.getMtypeCode()),
				bean == null ? null : String.valueOf(bean.getTypeCode()),
				bean == null ? null : bean.getId(),
				bean == null ? null : (bean.isAds() ? "1" : "0"), ctype, targetValueMore);
	}
}
