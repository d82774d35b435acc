/*
 * A Runnable that records one slow response in the manager's delay group, on the error-report
 * thread.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

final class RequestDelayReporter implements Runnable {
	final AbnormalManager manager;
	private final String reqId;
	private final String delay;

	RequestDelayReporter(AbnormalManager manager, String reqId, String delay) {
		this.manager = manager;
		this.reqId = reqId;
		this.delay = delay;
	}

	@Override
	public final void run() {
		// The record is skipped when ErrorReportTask has not yet created the group.
		if (manager.mRequestDelayGroup != null) {
			manager.mRequestDelayGroup.recordError(reqId, delay);
		}
	}
}
