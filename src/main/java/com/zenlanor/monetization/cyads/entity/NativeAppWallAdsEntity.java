/*
 * Builds an app-wall ad model from one JSON object. The constructor fills the inherited common
 * fields first, then the app's name, description, rating, icon, size, download count and
 * superscript text. Size and download count stay raw strings and are not parsed into numbers.
 */
package com.zenlanor.monetization.cyads.entity;

import com.zenlanor.monetization.cyads.utils.Base64Util;

import org.json.JSONObject;

public class NativeAppWallAdsEntity extends NativeCommonAdsEntity {
    private String name; // 应用名称
    private String desc; // 应用描述
    private String icon; // 应用图标 
    private String size;     //应用大小
    private String download;  //应用下载量
    private String superscript;  //角标显示
    /**
     * Starts at 10, but the JSON constructor overwrites it with optInt, which gives 0 when the
     * star key is absent. The 10 therefore survives only when the no-arg constructor is used.
     */
    private int star = 10; // 用户评分

    public NativeAppWallAdsEntity() {

    }

    /**
     * Missing string keys become empty strings and missing int keys become 0; packageId is mapped
     * to packageName.
     */
    public NativeAppWallAdsEntity(JSONObject jsonObject) {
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
        // Decoded from Base64 before storage, matching the other ad types.
        setJsCode(Base64Util.decode(jsonObject.optString("jsCode")));
        setImpFun(jsonObject.optString("impFun"));
        setClickFun(jsonObject.optString("clickFun"));
        setTtype(jsonObject.optInt("ttype"));

        // 设置NativeAppWallAdsEntity属性
        setName(jsonObject.optString("name"));
        setDesc(jsonObject.optString("desc"));
        setStar(jsonObject.optInt("star"));
        setIcon(jsonObject.optString("icon"));
        setSize(jsonObject.optString("size"));
        setDownload(jsonObject.optString("download"));
        setSuperscript(jsonObject.optString("superscript"));
    }

    public String getDesc() {
        return desc;
    }

    public String getDownload() {
        return download;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public int getStar() {
        return star;
    }

    public String getSuperscript() {
        return superscript;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setSuperscript(String superscript) {
        this.superscript = superscript;
    }

}
