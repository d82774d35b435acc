/*
 * Receives the result of the Google Play redirect that CyAds starts. It first removes the pending
 * timeout, then reports a failure as an abnormal click. It passes the result to the click response
 * and, on failure, stops the shared WebView and sets it to null.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.abnormalmanager.AbnormalManager;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.interfaces.INativeAdsClickResponse;
import com.zenlanor.monetization.cyads.utils.GooglePlayUtil;

final class GooglePlayRedirectHandler implements
		GooglePlayUtil.GooglePlayRedirectCallback {
	final CyAds cyAds;
	private final NativeCommonAdsEntity entity;
	private final INativeAdsClickResponse response;

	GooglePlayRedirectHandler(CyAds ads, NativeCommonAdsEntity adsEntity,
			INativeAdsClickResponse clickResponse) {
		this.cyAds = ads;
		this.entity = adsEntity;
		this.response = clickResponse;
	}

	public final void onRedirectStatus(boolean result, int code) {
		// Removing the timeout first keeps GooglePlayTimeoutHandler from sending a second failure
		// for this click.
		cyAds.mMainHandler.removeMessages(CyAds.ID_DELAY_TRACKGOOGLEPLAY);
		if (!result) {
			// Reason "1" means no redirect URL was found and "3" covers any other failure; the
			// timeout uses "2" and cancel uses "4".
			if (code == GooglePlayUtil.REDIRECT_NO_URL) {
				AbnormalManager.getInstance().reportAdsClickAbnormal(
						this.entity.getClickId(), this.entity.getCid(), "1",
						this.entity.getPackageName());
			} else {
				AbnormalManager.getInstance().reportAdsClickAbnormal(
						this.entity.getClickId(), this.entity.getCid(), "3",
						this.entity.getPackageName());
			}
		}

		this.response.toGooglePlayResult(this.entity, result, code);
		// On success the WebView is kept; it is stopped on the next Google Play click or on
		// cancel.
		if (!result && cyAds.mWebView != null) {
			cyAds.mWebView.stopLoading();
			cyAds.mWebView = null;
		}
	}
}
