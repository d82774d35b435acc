/*
 * Builds an image ad model from one JSON object. The constructor fills the inherited common
 * fields, then a title, a description, an image URL and an int width and height. Apart from the
 * Base64-decoded jsCode, every value is stored as read.
 */
package com.zenlanor.monetization.cyads.entity;

import com.zenlanor.monetization.cyads.utils.Base64Util;

import org.json.JSONObject;

public class NativePicAdsEntity extends NativeCommonAdsEntity {
    private String name; // 图片广告标题
    private String desc; // 图片广告描述
    private String imageUrl; // 图片广告图片Url
    private int width; // 图片的宽度
    private int height; // 图片的高度

    /**
     * Leaves every field null or 0 for setter-based filling.
     */
    public NativePicAdsEntity() {

    }

    /**
     * Missing keys give empty strings or 0; cId maps to cid and packageId maps to packageName.
     */
    public NativePicAdsEntity(JSONObject jsonObject) {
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
        // Decoded from Base64 before storage.
        setJsCode(Base64Util.decode(jsonObject.optString("jsCode")));
        setImpFun(jsonObject.optString("impFun"));
        setClickFun(jsonObject.optString("clickFun"));
        setTtype(jsonObject.optInt("ttype"));

        // 设置NativePicAdsEntity属性
        setName(jsonObject.optString("name"));
        setDesc(jsonObject.optString("desc"));
        setImageUrl(jsonObject.optString("imageUrl"));
        // Width is set before height here, the reverse of the banner constructor; the order has no
        // effect because the two setters are independent.
        setWidth(jsonObject.optInt("width"));
        setHeight(jsonObject.optInt("height"));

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
