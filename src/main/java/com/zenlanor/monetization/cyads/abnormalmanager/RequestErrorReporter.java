/*
 * A Runnable that records one failed response in the manager's request error group, on the
 * error-report thread.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

final class RequestErrorReporter implements Runnable {
	final AbnormalManager manager;
	private final String reqId;
	private final String errorCode;
	private final String errorData;

	RequestErrorReporter(AbnormalManager manager, String reqId, String errorCode, String errorData) {
		this.manager = manager;
		this.reqId = reqId;
		this.errorCode = errorCode;
		this.errorData = errorData;
	}

	@Override
	public final void run() {
		// The record is skipped when ErrorReportTask has not yet created the group.
		if (manager.mRequestErrorGroup != null) {
			manager.mRequestErrorGroup.recordError(reqId, errorCode, errorData);
		}
	}
}
