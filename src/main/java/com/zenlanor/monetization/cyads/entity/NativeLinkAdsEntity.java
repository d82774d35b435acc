/*
 * Text link ad model that adds only a title and a description to the shared fields. Both are read
 * from JSON in the same way as the other ad types.
 */
package com.zenlanor.monetization.cyads.entity;

import com.zenlanor.monetization.cyads.utils.Base64Util;

import org.json.JSONObject;

public class NativeLinkAdsEntity extends NativeCommonAdsEntity {
    private String name; // 链接标题
    private String desc; // 链接描述

    public NativeLinkAdsEntity() {

    }

    /**
     * Missing keys give empty strings or 0 through optString and optInt; a null jsonObject throws
     * NullPointerException on the first lookup.
     */
    public NativeLinkAdsEntity(JSONObject jsonObject) {
        // 设置NativeCommonAdsEntity属性
        setClickId(jsonObject.optString("clickId"));
        setCid(jsonObject.optString("cId"));
        setType(jsonObject.optInt("type"));
        setCtype(jsonObject.optInt("ctype"));
        setAdGroup(jsonObject.optString("adGroup"));
        setPosition(jsonObject.optInt("position"));
        setUrl(jsonObject.optString("url"));
        setSiteUrl(jsonObject.optString("siteUrl"));
        setPackageName(jsonObject.optString("packageId"));
        setImpUrl(jsonObject.optString("impUrl"));
        // Stored decoded, so getJsCode returns the script text, not Base64.
        setJsCode(Base64Util.decode(jsonObject.optString("jsCode")));
        setImpFun(jsonObject.optString("impFun"));
        setClickFun(jsonObject.optString("clickFun"));
        setTtype(jsonObject.optInt("ttype"));

        // 设置NativeLinkAdsEntity属性
        setName(jsonObject.optString("name"));
        setDesc(jsonObject.optString("desc"));
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

}
