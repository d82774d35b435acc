package com.zenlanor.monetization.cyads.entity;

import java.io.Serializable;

/**
 * Size fields are strings here, while the parsed ad entities hold them as ints.
 */
public class NativeAdsRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String reqId; // 请求页面ID
    public String ver; // 广告数据返回版本
    public String adId; // 广告位ID
    public String chId; // 渠道ID
    public String aId; // appid
    public String imei; // imei
    public String deviceId; // android_id
    public String uuid; // uuid
    /**
     * Stored as an int, unlike the other string fields.
     */
    public int hasGP; // 是否安装GP
    public String lan; // 语言
    public String mac; // mac
    public String ip; // ip
    public String dm; // 机型
    public String net; // 联网方式
    public String ua; // ua
    public String width; // 图片的宽度
    public String height; // 图片的高度
}
