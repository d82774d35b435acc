/*
 * Result set that groups one request's ads into four typed lists, with the request id and an
 * expiry value. Each list starts as an empty LinkedList, so a getter returns null only after a
 * setter was given null. Setters store the given list reference rather than a copy, so the caller
 * and this object share one list.
 */
package com.zenlanor.monetization.cyads.entity;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @ClassName: NativeAdsResultEntity 
 * @Description: 广告返回结果集
 */
public class NativeAdsResultEntity {
    private String reqId;   // 请求ID
    /**
     * Stored as a bare int; nothing here checks or converts it.
     */
    private int invalidTime;   // 广告数据返回时效
    /**
     * Created eagerly, so callers can add items through getAppWallAdsList() without creating the
     * list first.
     */
    private List<NativeAppWallAdsEntity> appWallAdsList = new LinkedList<NativeAppWallAdsEntity>();   // 应用墙广告数据
    private List<NativeAppBannerAdsEntity> appBannerAdsList = new LinkedList<NativeAppBannerAdsEntity>();  // 应用banner广告数据
    private List<NativePicAdsEntity> picAdsList = new LinkedList<NativePicAdsEntity>();   // 图片广告数据
    private List<NativeLinkAdsEntity> linkAdsList = new LinkedList<NativeLinkAdsEntity>();   // 链接广告数据

    public List<NativeAppBannerAdsEntity> getAppBannerAdsList() {
        return appBannerAdsList;
    }

    public List<NativeAppWallAdsEntity> getAppWallAdsList() {
        return appWallAdsList;
    }

    public int getInvalidTime() {
        return invalidTime;
    }

    public List<NativeLinkAdsEntity> getLinkAdsList() {
        return linkAdsList;
    }

    public List<NativePicAdsEntity> getPicAdsList() {
        return picAdsList;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * Replaces the list reference; later changes made by the caller to that list show through this
     * object.
     */
    public void setAppBannerAdsList(List<NativeAppBannerAdsEntity> appBannerAdsList) {
        this.appBannerAdsList = appBannerAdsList;
    }

    public void setAppWallAdsList(List<NativeAppWallAdsEntity> appWallAdsList) {
        this.appWallAdsList = appWallAdsList;
    }

    public void setInvalidTime(int invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setLinkAdsList(List<NativeLinkAdsEntity> linkAdsList) {
        this.linkAdsList = linkAdsList;
    }

    public void setPicAdsList(List<NativePicAdsEntity> picAdsList) {
        this.picAdsList = picAdsList;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

}
