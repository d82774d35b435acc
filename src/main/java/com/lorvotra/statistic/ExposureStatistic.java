/*
 * Sends one exposure record per call: totalnum counts every item, while targetvalue joins only the
 * AppBean ids with commas.
 */
package com.lorvotra.statistic;

import com.lorvotra.entity.AppBean;

import java.util.List;

/**
 * Exposure records: the apps a list page showed.
 */
public final class ExposureStatistic {

	static final String EVENT_EXPOSURE = "1000103";
	static final String[] KEYS = { "page", "totalnum", "targetvalue" };

	public static void recordExposure(String page, List<?> items) {
		StringBuilder ids = new StringBuilder();
		// For items [app a, a non-app row, app b] this gives totalnum "3" and targetvalue "a,b".
		for (Object item : items) {
			if (item instanceof AppBean) {
				if (ids.length() > 0) {
					ids.append(',');
				}
				ids.append(((AppBean) item).getId());
			}
		}
		StatRequest.log(null, EVENT_EXPOSURE, KEYS, page, String.valueOf(items.size()), ids.toString());
	}
}
