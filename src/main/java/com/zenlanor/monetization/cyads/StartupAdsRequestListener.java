/*
 * Handles the reply to the startup-ad (9001) request on behalf of StartupAdsRequestTask. parse
 * turns the reply into a result entity and downloads the first picture ad's image through the
 * loader. Only when that gives a path does it save the path to preferences and the raw reply to
 * the cache file. action then reports either the request latency or the failure code to
 * AbnormalManager, keyed by the request's reqId.
 */
package com.zenlanor.monetization.cyads;

import android.text.TextUtils;

import com.zenlanor.monetization.cyads.abnormalmanager.AbnormalManager;
import com.zenlanor.monetization.cyads.cache.CacheManager;
import com.zenlanor.monetization.cyads.entity.NativeAdsRequestEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.http.HttpRequestListener;
import com.zenlanor.monetization.cyads.utils.JSONUtils;
import com.zenlanor.monetization.cyads.utils.LogUtils;
import com.zenlanor.monetization.cyads.utils.SharePreferenceDataManager;

final class StartupAdsRequestListener implements HttpRequestListener {
    final StartupAdsRequestTask task;
    /**
     * Wall-clock time taken just before the request was built, used to compute the latency in
     * action.
     */
    private final long requestTime;

    private final NativeAdsRequestEntity requestEntity;

    StartupAdsRequestListener(StartupAdsRequestTask task, long time,
            NativeAdsRequestEntity entity) {
        this.task = task;
        requestTime = time;
        requestEntity = entity;
    }

    @Override
    public final Object parse(String result) {
        LogUtils.LogV(StartupAdsLoader.TAG, "9001 : " + result);
        NativeAdsResultEntity resultEntity = JSONUtils.JSON2ResultEntity(
                task.loader.context,result);
        if (resultEntity != null) {
            LogUtils.LogV(StartupAdsLoader.TAG, "loadNewStartUpAds");
            if (resultEntity.getPicAdsList().size() != 0)
            {
                if (!TextUtils.isEmpty(resultEntity.getPicAdsList().get(0).getImageUrl())) {
                    // The download happens inside parse, so parse does not return until up to
                    // three download attempts finish.
                    String imagePath = task.loader.downloadImage(resultEntity.getPicAdsList().get(0));
                    LogUtils.LogV(StartupAdsLoader.TAG, "loadWallpaperFromNet : "
                            + imagePath);
                    if (!TextUtils.isEmpty(imagePath)) {
                        StartupAdsInfo info=new StartupAdsInfo();
                        info.imagePath=imagePath;
                        String strImageInfo = info.toJson();
                        SharePreferenceDataManager.setString(task.loader.context, "ads", SharePreferenceDataManager.ADSXML.KYE_STARTUPADS.key, strImageInfo);
                        // Written only after the image is on disk, so the cached reply and the
                        // saved path come from the same response; the next task run reads this
                        // cache.
                        CacheManager.getInstance(task.loader.context).addCache(
                                task.loader.cacheStrategy, result);
                    }
                }
            }
        }
        // The entity is returned even when the download failed, so action still counts the request
        // as a success.
        return resultEntity;
    }

    @Override
    public final void action(int code, Object parsed) {
        // Example: requestTime 1000 and action at 1350 report requestDelay "350".
        if (AdsHttpRequest.isSuccess(code)
                && parsed != null) {
            String requestDelay = String.valueOf(System.currentTimeMillis()
                    - requestTime);
            AbnormalManager.getInstance().reportRequestDelayAbnormal(
                    requestEntity.reqId, requestDelay);
        } else {
            // Covers a non-success code and also a null parse result, such as unparseable JSON
            // returned with a success code.
            AbnormalManager.getInstance().reportRequestErrorAbnormal(
                    requestEntity.reqId, String.valueOf(code), "");
        }
    }

}
