/*
 * HTTP listener for a native-ad show request: parse only logs the server reply and returns null,
 * and action ignores the result code, so nothing is passed back to the task.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.http.HttpRequestListener;
import com.zenlanor.monetization.cyads.utils.LogUtils;

final class NativeAdsShowListener implements HttpRequestListener {
    final NativeAdsShowTask task;

    NativeAdsShowListener(NativeAdsShowTask task) {
        this.task = task;
    }

    @Override
    public final Object parse(String result) {
        LogUtils.LogV("CyAds", "handleNativeAdsClick : " + result);
        return null;
    }

    @Override
    public final void action(int code, Object parsed) {}

}
