/*
 * Posts this device's config request to the config endpoint. The response goes to a
 * ConfigResponseListener that points back to the same Config. The HTTP request runs synchronously
 * on whatever thread executes this Runnable, which is a ThreadManager worker when
 * Config.appRestarted queues it.
 */
package com.zenlanor.monetization.cyads.config;

import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.http.RequestAdsParam;
import com.zenlanor.monetization.cyads.utils.Base64Util;
import com.zenlanor.monetization.cyads.utils.JSONUtils;
import com.zenlanor.monetization.cyads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class ConfigRequestTask implements Runnable {
    final Config config;

    ConfigRequestTask(Config config) {
        this.config = config;
    }

    @Override
    public final void run() {
        String config_str = JSONUtils.configEntity2JSON(RequestAdsParam.getConfigEntity(this.config.mAppContext, config.mChannelId));
        // The JSON payload is Base64-encoded and sent as the single form field named data.
        config_str = Base64Util.encode(config_str);

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("data", config_str));

        AdsHttpRequest request = new AdsHttpRequest(config.mAppContext, UrlUtils.ADS_CONFIG_DOMAIN, UrlUtils.ADS_CONFIG_URL, params, new ConfigResponseListener(this), true);
        request.run();
    }
}
