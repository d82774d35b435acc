/*
 * Sends one impression report for a native ad. run builds the show parameters from the entity,
 * turns them into JSON, Base64-encodes that JSON into a single "data" form field and posts it to
 * the show endpoint. The reply goes to a NativeAdsShowListener, which only logs it.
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

final class NativeAdsShowTask implements Runnable {

    final CyAds ads;
    private final NativeCommonAdsEntity entity;

    NativeAdsShowTask(CyAds ads, NativeCommonAdsEntity entity) {
        this.ads = ads;
        this.entity = entity;
    }

    @Override
    public final void run() {
        String base64 = Base64Util.encode(JSONUtils.impressionEnity2JSON(RequestAdsParam.getNativeShowParams(entity)));
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("data", base64));
        AdsHttpRequest request = new AdsHttpRequest(
                ads.mAppContext, UrlUtils.ADS_SHOW_DOMAIN, UrlUtils.ADS_SHOW_URL, params, new NativeAdsShowListener(this), true);
        // The request's run is called directly rather than scheduled, so it executes on whatever
        // thread runs this task.
        request.run();

    }

}
