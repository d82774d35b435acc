/*
 * Runnable that asks RequestAdsParam to preload ad parameters with id "1001". It reads the CyAds
 * application context and user UUID at run time.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.http.RequestAdsParam;

final class AdsParamsPreloadTask implements Runnable {
	final CyAds cyAds;

	AdsParamsPreloadTask(CyAds ads) {
		this.cyAds = ads;
	}

	public final void run() {
		RequestAdsParam.getRequestAdsParams(this.cyAds.mAppContext,
				"1001", this.cyAds.mMoboUUID);
	}
}
