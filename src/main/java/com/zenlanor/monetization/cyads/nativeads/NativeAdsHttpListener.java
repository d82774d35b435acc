/*
 * Handles the HTTP response for one NativeAdsRequestTask. parse stores the raw JSON in the disk
 * cache, reports the request delay and converts the JSON to a result entity. action then sends
 * that result to the loader's listeners as a success or a failure. Once the task is cancelled,
 * neither method reaches the listeners.
 */
package com.zenlanor.monetization.cyads.nativeads;

import android.text.TextUtils;

import com.zenlanor.monetization.cyads.abnormalmanager.AbnormalManager;
import com.zenlanor.monetization.cyads.cache.CacheManager;
import com.zenlanor.monetization.cyads.entity.NativeAdsRequestEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.http.HttpRequestListener;
import com.zenlanor.monetization.cyads.utils.JSONUtils;
import com.zenlanor.monetization.cyads.utils.LogUtils;

/**
 * 信息流请求结果的解析与回调
 */

final class NativeAdsHttpListener implements HttpRequestListener {

	final NativeAdsRequestTask			task;
	private final long 						startTime;
	private final NativeAdsRequestEntity	requestEntity;
	
	NativeAdsHttpListener(NativeAdsRequestTask task, NativeAdsRequestEntity requestEntity, long startTime) {
		this.task = task;
		this.requestEntity = requestEntity;
		this.startTime = startTime;
	}
	
	@Override
	public final void action(int errorCode, Object result) {
		// A cancelled task reports neither success nor failure.
		if (task.isCancelled()) {
			return;
		}
		if (AdsHttpRequest.isSuccess(errorCode) && result != null) {
			NativeAdsRequestTask.removeCtype2Ads(task.loader, (NativeAdsResultEntity) result);
			task.notifyLoadSucceed((NativeAdsResultEntity)result);
		} else {
			LogUtils.LogV("CyNativeAdsLoader", task.loader.pageId + " loadFailed : " + errorCode);
			// Failure callbacks run under the loader's lock, the same lock that notifyLoadSucceed
			// and loadAds take, so the listener map does not change while it is iterated.
			synchronized (task.loader) {
				if (task.loader.listeners.size() > 0) {
					for (ICyNativeAdsListener callback : task.loader.listeners.keySet()) {
						if (callback != null) {
							callback.onAdsRequestFailed(errorCode);
						}
					}
				}
			}
			AbnormalManager.getInstance().reportRequestErrorAbnormal(requestEntity.reqId, String.valueOf(errorCode), "");
		}
	}

	@Override
	public final Object parse(String jsonString) {
		LogUtils.LogV("CyNativeAdsLoader", task.loader.pageId + " : " + jsonString);
		// Elapsed milliseconds since the task recorded startTime, just before building the
		// request.
		String durtime = String.valueOf(System.currentTimeMillis() - startTime);
		AbnormalManager.getInstance().reportRequestDelayAbnormal(requestEntity.reqId, durtime);
         // The raw response is cached even if the task is cancelled afterwards, so later tasks can
         // still read it from disk.
         if(!TextUtils.isEmpty(jsonString)){
			CacheManager.getInstance(task.loader.context).addCache(task.loader.cacheStrategy, jsonString);
		}
		if (task.isCancelled()) {
			return null;
		}
		return JSONUtils.JSON2ResultEntity(task.loader.context, jsonString);
	}

}
