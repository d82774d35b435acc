/*
 * Runs one native ad request for a loader. It first takes a result from memory or the disk cache,
 * then fetches from the network when there is none or it has expired. Success goes through
 * notifyLoadSucceed, which stores the result on the loader and calls every listener. The cancelled
 * and running flags are atomic because the loader reads them from other threads. The finally block
 * detaches the task from the loader and completes any deferred destroy.
 */
package com.zenlanor.monetization.cyads.nativeads;

import android.text.TextUtils;

import com.zenlanor.monetization.cyads.cache.CacheManager;
import com.zenlanor.monetization.cyads.entity.NativeAdsRequestEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppBannerAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativeLinkAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativePicAdsEntity;
import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.http.RequestAdsParam;
import com.zenlanor.monetization.cyads.utils.Base64Util;
import com.zenlanor.monetization.cyads.utils.GooglePlayUtil;
import com.zenlanor.monetization.cyads.utils.JSONUtils;
import com.zenlanor.monetization.cyads.utils.LogUtils;
import com.zenlanor.monetization.cyads.utils.NetWorkUtil;
import com.zenlanor.monetization.cyads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.message.BasicNameValuePair;

/**
 * 信息流请求具体请求类
 */

final class NativeAdsRequestTask implements Runnable {
	
	final CyNativeAdsLoader loader;
	private boolean skipCache;
	private AtomicBoolean cancelled;
	private AtomicBoolean running;
	
	NativeAdsRequestTask(CyNativeAdsLoader loader) {
		this.loader = loader;
		skipCache = false;
		cancelled = new AtomicBoolean(false);
		running = new AtomicBoolean(false);
	}

	/**
	 * 在没有装gp的机器上把ctype2的广告给屏蔽掉
	 * 
	 * @param result
	 */
	static void removeCtype2Ads(CyNativeAdsLoader loader, NativeAdsResultEntity result) {
		if (GooglePlayUtil.googlePlayIsInstalled(loader.context)) {
			return;
		}
		if (result.getAppBannerAdsList() != null) {
			// Matches are collected first and removed afterwards, because removing from a list
			// during a for-each over it can throw ConcurrentModificationException.
			List<NativeAppBannerAdsEntity> tempList = new LinkedList<NativeAppBannerAdsEntity>();
			for (NativeAppBannerAdsEntity banner : result.getAppBannerAdsList()) {
				if (banner.getCtype() == 2) {
					tempList.add(banner);
				}
			}
			if (tempList.size() > 0) {
				result.getAppBannerAdsList().removeAll(tempList);
			}
		}
		
		if (result.getAppWallAdsList() != null) {
			List<NativeAppWallAdsEntity> tempList = new LinkedList<NativeAppWallAdsEntity>();
			for (NativeAppWallAdsEntity ad : result.getAppWallAdsList()) {
				if (ad.getCtype() == 2) {
					tempList.add(ad);
				}
			}
			if (tempList.size() > 0) {
				result.getAppWallAdsList().removeAll(tempList);
			}
		}
		
		if (result.getPicAdsList() != null) {
			List<NativePicAdsEntity> tempList = new LinkedList<NativePicAdsEntity>();
			for (NativePicAdsEntity ad : result.getPicAdsList()) {
				if (ad.getCtype() == 2) {
					tempList.add(ad);
				}
			}
			if (tempList.size() > 0) {
				result.getPicAdsList().removeAll(tempList);
			}
		}
		
		if (result.getLinkAdsList() != null) {
			List<NativeLinkAdsEntity> tempList = new LinkedList<NativeLinkAdsEntity>();
			for (NativeLinkAdsEntity ad : result.getLinkAdsList()) {
				if (ad.getCtype() == 2) {
					tempList.add(ad);
				}
			}
			if (tempList.size() > 0) {
				result.getLinkAdsList().removeAll(tempList);
			}
		}
	}
	
	/**
	 * Listeners are called on the calling thread while the loader's lock is held. A disk-cache
	 * result that has expired is followed by a network result, so listeners may be called twice.
	 */
	final void notifyLoadSucceed(NativeAdsResultEntity result) {
		LogUtils.LogV("CyNativeAdsLoader", loader.pageId + " loadSuccess");
		synchronized (loader) {
			loader.cachedResult = result;
			if (loader.listeners.size() > 0) {
				for (ICyNativeAdsListener callback : loader.listeners.keySet()) {
					if (callback != null) {
						callback.onAdsRequestSucceed(result);
					}
				}
			}
		}
	}
	
	public final void setSkipCache() {
		skipCache = true;
	}
	
	public final void cancel() {
		cancelled.set(true);
	}

	public final boolean isCancelled() {
		return cancelled.get();
	}

	public final boolean isRunning() {
		return running.get();
	}

	/**
	 * True only between the start and end of run, and only before cancel; a queued task that has
	 * not started is not pending.
	 */
	public final boolean isPending() {
		return !cancelled.get() && running.get();
	}

	@Override
	public final void run() {
		try {
			// Set before the cancel check, so isLoadingAds treats the task as busy from its first
			// step.
			running.set(true);
			if (cancelled.get()) {
				LogUtils.LogV("CyNativeAdsLoader", "cancel 1");
				return;
			}
			NativeAdsResultEntity result = null;
			CacheManager cacheManager = CacheManager.getInstance(loader.context);
			// An in-memory result is reused without notifying again, since loadAds already replays
			// it to new listeners.
			if (loader.cachedResult != null) {
				result = loader.cachedResult;
			} else if (!skipCache){
				String oldJson = cacheManager.getCache(loader.cacheStrategy);
				if (!TextUtils.isEmpty(oldJson)) {
					result = JSONUtils.JSON2ResultEntity(loader.context, oldJson);
					if (result != null) {
						removeCtype2Ads(loader, result);
						notifyLoadSucceed(result);
					}
				}
			}
			if (cancelled.get()) {
				LogUtils.LogV("CyNativeAdsLoader", "cancel 2");
				return;
			}
			// Example: a result with invalid time 1000 read at time 2000 is expired, so a network
			// request is made when online. When offline, listeners keep only the disk result, or
			// get nothing.
			if ((result == null || result.getInvalidTime() < System.currentTimeMillis()) && NetWorkUtil.isOnline(loader.context)) {
				long startTime = System.currentTimeMillis();
				NativeAdsRequestEntity requestEntity = RequestAdsParam.getRequestAdsParams(loader.context, loader.pageId, loader.extraData);
				// The request entity is serialized to JSON and Base64-encoded into a single "data"
				// form field.
				String dataParams = Base64Util.encode(JSONUtils.adsRequestEnity2JSON(requestEntity));
				List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
				requestParams.add(new BasicNameValuePair("data", dataParams));
				AdsHttpRequest request = new AdsHttpRequest(loader.context, UrlUtils.ADS_REQUEST_DOMAIN, UrlUtils.ADS_REQUEST_URL,
						requestParams, new NativeAdsHttpListener(this, requestEntity, startTime), true);
				request.run();
			}
		} finally {
			running.set(false);
			// The loader's task ends with this task, unless a newer task has taken its place.
			synchronized (loader) {
				// The field is cleared only if it still points to this task, since
				// onVisibleChanged may have installed a newer one.
				if (loader.requestTask == this) {
					loader.requestTask = null;
				}
			}
			// Called outside the block above, but it takes the loader's lock itself. It clears
			// listeners and the cached result only if destoryAds was called.
			loader.releaseResources();
		}
	}
}
