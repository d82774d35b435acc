package com.zenlanor.monetization.cyads.entity;

/**
 * Base class for the fields that every native ad type shares: ids, type codes, sort position,
 * landing and reporting URLs, and the reporting hooks. It has no parsing of its own. Subclasses
 * fill it through these setters in their JSON constructors, so with the default constructor every
 * field starts as null or 0.
 */
public class NativeCommonAdsEntity {
    /**
     * Subclasses fill this from the JSON key cId; the click and impression entities carry the same
     * value under the name cId.
     */
    private String cid; // 广告ID
    private String clickId; // 本次广告投放针对某一设备曝光请求ID
    private int ctype; // 广告CTYPE
    private String adGroup; // 广告group
    private int type; // 广告TYPE
    /**
     * Read with optInt by subclasses, so ads that lack a position all get 0.
     */
    private int position; // 广告排序
    private String url; // 原生广告跳转链接
    /**
     * Subclasses read this from the JSON key packageId, not packageName.
     */
    private String packageName; // 广告包名
    private String siteUrl; // 站外跳转链接
    private String impUrl; // 广告曝光上报地址
    /**
     * Holds the already-decoded script, because subclasses pass the raw JSON value through
     * Base64Util.decode before calling setJsCode.
     */
    private String jsCode; // 广告曝光上报Java Script代码
    private String impFun; // 广告曝光上报方法
    private String clickFun; // 广告点击上报方法
    private int ttype; // 跳转方式

    public String getAdGroup() {
        return adGroup;
    }

    public String getCid() {
        return cid;
    }

    public String getClickFun() {
        return clickFun;
    }

    public String getClickId() {
        return clickId;
    }

    public int getCtype() {
        return ctype;
    }

    public String getImpFun() {
        return impFun;
    }

    public String getImpUrl() {
        return impUrl;
    }

    public String getJsCode() {
        return jsCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPosition() {
        return position;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public int getTtype() {
        return ttype;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setClickFun(String clickFun) {
        this.clickFun = clickFun;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setImpFun(String impFun) {
        this.impFun = impFun;
    }

    public void setImpUrl(String impUrl) {
        this.impUrl = impUrl;
    }

    public void setJsCode(String jsCode) {
        this.jsCode = jsCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setTtype(int ttype) {
        this.ttype = ttype;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
