/*
 * Cancel handle given to the waiting page during a Google Play redirect. cancel stops and drops
 * the shared WebView and marks this object canceled. It then removes the pending timeout so no
 * timeout report follows, and reports an abnormal click with reason "4" and the package name.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.abnormalmanager.AbnormalManager;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.interfaces.ICancelable;

import java.util.concurrent.atomic.AtomicBoolean;

final class GooglePlayCancelable implements ICancelable {
	final CyAds cyAds;
	private final NativeCommonAdsEntity entity;
	/**
	 * An AtomicBoolean, so a cancel on one thread is visible to isCanceled on another.
	 */
	private AtomicBoolean canceled;

	GooglePlayCancelable(CyAds ads, NativeCommonAdsEntity adsEntity) {
		this.cyAds = ads;
		this.entity = adsEntity;
		this.canceled = new AtomicBoolean(false);
	}

	public final void cancel() {
		if (cyAds.mWebView != null) {
			cyAds.mWebView.stopLoading();
			cyAds.mWebView = null;
		}

		this.canceled.set(true);
		// Removes every pending timeout message, not only this click's, because all of them share
		// one id.
		cyAds.mMainHandler.removeMessages(CyAds.ID_DELAY_TRACKGOOGLEPLAY);
		AbnormalManager.getInstance().reportAdsClickAbnormal(
				this.entity.getClickId(), this.entity.getCid(), "4",
				this.entity.getPackageName());
	}

	public final boolean isCanceled() {
		return this.canceled.get();
	}
}
