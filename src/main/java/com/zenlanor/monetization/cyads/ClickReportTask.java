/*
 * Sends a click report for one native ad. It builds click parameters from the entity, turns them
 * into JSON, Base64-encodes that into a single "data" form field, and sends it through
 * AdsHttpRequest with ClickReportListener as the callback.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.http.RequestAdsParam;
import com.zenlanor.monetization.cyads.utils.Base64Util;
import com.zenlanor.monetization.cyads.utils.JSONUtils;
import com.zenlanor.monetization.cyads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class ClickReportTask implements Runnable {
	final CyAds cyAds;
	private final NativeCommonAdsEntity entity;

	ClickReportTask(CyAds ads, NativeCommonAdsEntity adsEntity) {
		this.cyAds = ads;
		this.entity = adsEntity;
	}

	public final void run() {
		String data = Base64Util.encode(JSONUtils.clickEnity2JSON(RequestAdsParam
				.getNativeClickParams(this.entity)));
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("data", data));
		// Starts the request with run() on the current thread; CyAds submits this task to
		// ThreadManager's click/show executor.
		new AdsHttpRequest(this.cyAds.mAppContext, UrlUtils.ADS_CLICK_DOMAIN,
				UrlUtils.ADS_CLICK_URL, params,
				new ClickReportListener(this), true).run();
	}
}
