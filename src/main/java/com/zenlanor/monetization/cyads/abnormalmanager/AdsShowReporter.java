/*
 * A Runnable that records one ad-show failure in the manager's show error group, on the
 * error-report thread instead of the caller's.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

final class AdsShowReporter implements Runnable {
	final AbnormalManager manager;
	private final String clickId;
	private final String cId;
	private final String errorCode;
	private final String errorData;

	AdsShowReporter(AbnormalManager manager, String clickId, String cId, String errorCode,
			String errorData) {
		this.manager = manager;
		this.clickId = clickId;
		this.cId = cId;
		this.errorCode = errorCode;
		this.errorData = errorData;
	}

	@Override
	public final void run() {
		// The group is null until ErrorReportTask has run. In that case the report is dropped.
		if (manager.mAdsShowErrorGroup != null) {
			manager.mAdsShowErrorGroup.recordError(clickId, cId, errorCode, errorData);
		}
	}
}
