/*
 * Serializable holder of two public string ids; serialVersionUID is fixed at 1L, so field-free
 * changes to the class keep the serialized form compatible.
 */
package com.zenlanor.monetization.cyads.entity;

import java.io.Serializable;

public class NativeAdsClickEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cId; // 广告ID
    public String clickId; // 本次广告投放针对某一设备请求ID

}
