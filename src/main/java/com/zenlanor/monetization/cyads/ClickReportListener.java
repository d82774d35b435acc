/*
 * HTTP callback for the click report: parse only logs the raw response at verbose level and
 * returns null, and action ignores the code and result.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.http.HttpRequestListener;
import com.zenlanor.monetization.cyads.utils.LogUtils;

final class ClickReportListener implements HttpRequestListener {
	final ClickReportTask task;

	ClickReportListener(ClickReportTask reportTask) {
		this.task = reportTask;
	}

	public final void action(int code, Object result) {
	}

	public final Object parse(String response) {
		LogUtils.LogV("CyAds", "handleNativeAdsClick : "
				+ response);
		return null;
	}
}
