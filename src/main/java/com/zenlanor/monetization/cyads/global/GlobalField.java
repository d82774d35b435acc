package com.zenlanor.monetization.cyads.global;

/**
 * Values set once by CyAds.initCyAds and read when requests are built.
 */
public class GlobalField {

    // 渠道号
    public static String channelID;
}
