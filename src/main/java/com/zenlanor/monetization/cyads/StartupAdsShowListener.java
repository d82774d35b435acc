/*
 * Listener for the startup-ad impression request: parse only logs the reply and returns null, and
 * action does nothing, so the result of the show report is never checked.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.http.HttpRequestListener;
import com.zenlanor.monetization.cyads.utils.LogUtils;

final class StartupAdsShowListener implements HttpRequestListener {
    final StartupAdsShowTask task;

    StartupAdsShowListener(StartupAdsShowTask task) {
        this.task = task;
    }

    @Override
    public final Object parse(String result) {
        LogUtils.LogV(StartupAdsLoader.TAG, "StartActivityAdsShow : " + result);
        return null;
    }

    @Override
    public final void action(int code, Object parsed) {}

}
