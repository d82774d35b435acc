/*
 * Builds a banner ad model from one JSON object. The JSON constructor first fills the shared
 * fields inherited from NativeCommonAdsEntity through its setters, then this class's name,
 * description, image URL and pixel size. Getters and setters just read and write these fields.
 */
package com.zenlanor.monetization.cyads.entity;

import com.zenlanor.monetization.cyads.utils.Base64Util;

import org.json.JSONObject;

public class NativeAppBannerAdsEntity extends NativeCommonAdsEntity {
    private String name; // 应用名称
    private String desc; // 应用描述
    private String imageUrl; // 图片Url
    private int width; // 图片的宽度
    private int height; // 图片的高度

    /**
     * Leaves every field null or 0, for callers that fill it through setters.
     */
    public NativeAppBannerAdsEntity() {

    }

    /**
     * Uses opt lookups, so a missing key yields an empty string or 0 rather than an exception; a
     * null jsonObject throws NullPointerException at the first lookup. The JSON key packageId is
     * stored as packageName, and cId as cid.
     */
    public NativeAppBannerAdsEntity(JSONObject jsonObject) {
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
        // jsCode arrives Base64-encoded and is stored decoded, so getJsCode returns the decoded
        // text.
        setJsCode(Base64Util.decode(jsonObject.optString("jsCode")));
        setImpFun(jsonObject.optString("impFun"));
        setClickFun(jsonObject.optString("clickFun"));
        setTtype(jsonObject.optInt("ttype"));

        // 设置NativeAppBannerAdsEntity属性
        setName(jsonObject.optString("name"));
        setDesc(jsonObject.optString("desc"));
        setImageUrl(jsonObject.optString("imageUrl"));
        // Width and height are ints here, while CyAdsConfigEntity and NativeAdsRequestEntity keep
        // them as strings; a missing key becomes 0.
        setHeight(jsonObject.optInt("height"));
        setWidth(jsonObject.optInt("width"));
    }

    public String getDesc() {
        return desc;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
