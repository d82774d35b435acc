/*
 * HTTP callback for an error upload. It only logs the raw response together with the group's class
 * name. parse returns null and action ignores its arguments, so the upload outcome never reaches
 * the group.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import com.zenlanor.monetization.cyads.http.HttpRequestListener;
import com.zenlanor.monetization.cyads.utils.LogUtils;

final class ReportResultListener implements HttpRequestListener {
	final ErrorReportTask task;
	private final BaseErrorGroup group;

	ReportResultListener(ErrorReportTask task, BaseErrorGroup group) {
		this.task = task;
		this.group = group;
	}

	@Override
	public final void action(int statusCode, Object parsed) {
	}

	@Override
	public final Object parse(String response) {
		LogUtils.LogV("AbnormalManager", this.group.getClass().getSimpleName() + " " +"reportResult : " + response);
		return null;
	}
}
