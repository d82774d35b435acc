/*
 * Sends one impression report for a startup picture ad. run builds the show parameters for the
 * entity, turns them into JSON, Base64-encodes that JSON into a single "data" form field and posts
 * it to the show endpoint. The reply goes to StartupAdsShowListener. StartupAdsLoader schedules
 * this task on ThreadManager's click/show executor.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.entity.NativePicAdsEntity;
import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.http.RequestAdsParam;
import com.zenlanor.monetization.cyads.utils.Base64Util;
import com.zenlanor.monetization.cyads.utils.JSONUtils;
import com.zenlanor.monetization.cyads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class StartupAdsShowTask implements Runnable {

    final StartupAdsLoader loader;
    private final NativePicAdsEntity picEntity;

    StartupAdsShowTask(StartupAdsLoader loader,NativePicAdsEntity entity) {
        this.loader = loader;
        this.picEntity = entity;
    }

    @Override
    public final void run() {
        String base64 = Base64Util.encode(JSONUtils.impressionEnity2JSON(RequestAdsParam.getNativeShowParams(picEntity)));
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("data", base64));
        // Uses the loader's stored context, which is the one passed to the first getInstance call.
        AdsHttpRequest request = new AdsHttpRequest(
                loader.context, UrlUtils.ADS_SHOW_DOMAIN, UrlUtils.ADS_SHOW_URL, params, new StartupAdsShowListener(this), true);
        request.run();

    }

}
