/*
 * Turns the config response body into a ConfigEntity. On a successful status with a non-null
 * result, it applies that entity to the Config that started the request.
 */
package com.zenlanor.monetization.cyads.config;

import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.http.HttpRequestListener;
import com.zenlanor.monetization.cyads.utils.LogUtils;

final class ConfigResponseListener implements HttpRequestListener {

    final ConfigRequestTask task;

    ConfigResponseListener(ConfigRequestTask task) {
        this.task = task;
    }

    @Override
    public final void action(int status, Object parsed) {
        if (!AdsHttpRequest.isSuccess(status)) {
            return;
        }
        if (parsed != null) {
            // The cast expects parsed to be the result of parse below. A failed parse yields null,
            // which leaves the config unchanged.
            ConfigEntity config = (ConfigEntity) parsed;
            task.config.updateConfig(config);
        }
    }

    @Override
    public final Object parse(String orignalString) {
        LogUtils.LogV("Config", "load config from server : " + orignalString);
        return ConfigEntity.fromJson(orignalString);
    }
}
