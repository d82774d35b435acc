package com.zenlanor.monetization.cyads.utils;

/**
 * The ad server's endpoints: domain + url. All domains are one ad server; the "adsServer" setting
 * (SharePreferenceDataManager.ConfigXML.KEY_ADSSERVER) points them elsewhere.
 */
public class UrlUtils {

    /**
     * A loopback address, so requests go to the device itself unless the setting overrides it.
     */
    public static final String ADS_SERVER = "http://127.0.0.1:8080";

    public static final String ADS_CONFIG_DOMAIN = ADS_SERVER;
    public static final String ADS_CONFIG_URL = "/ads/config";

    public static final String ADS_REQUEST_DOMAIN = ADS_SERVER;
    public static final String ADS_REQUEST_URL = "/ads/request";

    public static final String ADS_SHOW_DOMAIN = ADS_SERVER;
    public static final String ADS_SHOW_URL = "/ads/show";

    public static final String ADS_CLICK_DOMAIN = ADS_SERVER;
    public static final String ADS_CLICK_URL = "/ads/click";

    public static final String ADS_REQUESTDELAY_DOMAIN = ADS_SERVER;
    /**
     * The four error endpoints share the "/ads/error/" prefix, one for each failing step: delay,
     * request, show and click.
     */
    public static final String ADS_REQUESTDELAY_URL = "/ads/error/delay";

    public static final String ADS_REQUESTERROR_DOMAIN = ADS_SERVER;
    public static final String ADS_REQUESTERROR_URL = "/ads/error/request";

    public static final String ADS_SHOWERROR_DOMAIN = ADS_SERVER;
    public static final String ADS_SHOWERROR_URL = "/ads/error/show";

    public static final String ADS_CLICKERROR_DOMAIN = ADS_SERVER;
    public static final String ADS_CLICKERROR_URL = "/ads/error/click";
}
