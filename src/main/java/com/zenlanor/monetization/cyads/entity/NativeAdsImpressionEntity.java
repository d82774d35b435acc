/*
 * Serializable holder with the same two public ids as NativeAdsClickEntity; there is no
 * validation, so either id may be null.
 */
package com.zenlanor.monetization.cyads.entity;

import java.io.Serializable;

public class NativeAdsImpressionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cId; // 广告ID
    public String clickId; // 本次广告投放针对某一设备请求ID

}
