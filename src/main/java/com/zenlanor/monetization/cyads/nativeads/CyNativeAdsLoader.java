/*
 * Holds native ad state for one page id and tracks its current NativeAdsRequestTask in
 * requestTask. loadAds registers listeners, then does one of three things: replays the in-memory
 * result, resubmits an idle task, or starts a new task. The task stores cachedResult and notifies
 * every listener. The loader's monitor guards this state, and the task and HTTP listener lock it
 * too. If the loader is destroyed while a request is pending, releaseResources finishes the
 * cleanup when the task ends.
 */
package com.zenlanor.monetization.cyads.nativeads;

import android.content.Context;

import com.zenlanor.monetization.cyads.INativeAdsLoader;
import com.zenlanor.monetization.cyads.cache.ICacheStrategy;
import com.zenlanor.monetization.cyads.config.Config;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.thread.ThreadManager;
import com.zenlanor.monetization.cyads.utils.LogUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 信息流请求类
 */

final class CyNativeAdsLoader implements INativeAdsLoader {

	private static final Integer REGISTERED = Integer.valueOf(1);
	
	Context						context;
	String						pageId;
	String						extraData;
	boolean						pageIdValid;
	boolean						destroyed;
	/**
	 * Keys are held weakly, so registering here does not keep a listener alive.
	 */
	Map<ICyNativeAdsListener, Integer> listeners = new WeakHashMap<ICyNativeAdsListener, Integer>();
	NativeAdsResultEntity		cachedResult;
	NativeAdsRequestTask		requestTask;
	ICacheStrategy				cacheStrategy = new NativeAdsCacheStrategy(this);
	
	public CyNativeAdsLoader(Context context, String pageId, String extraData) {
		this.context = context;
		this.pageId = pageId;
		this.extraData = extraData;
		appRestarted();
	}
	
	/**
	 * Does nothing unless destroyed is set, so a task that ends on a live loader keeps its
	 * listeners and result.
	 */
	final synchronized void releaseResources() {
		if (!destroyed) {
			return;
		}
		if (requestTask != null) {
			requestTask.cancel();
			requestTask = null;
		}
		listeners.clear();
		cachedResult = null;
	}
	
	@Override
	public final void appRestarted() {
		pageIdValid = Config.getInstance().isPageIdValid(pageId);
	}

	@Override
	public final synchronized boolean canDestory() {
		return destroyed && !isLoadingAds();
	}

	@Override
	public final synchronized void destoryAds() {
		destroyed = true;
		// While a request is pending, cleanup is left to the task's finally block.
		if (isLoadingAds()) {
			return;
		}
		if (requestTask != null) {
			requestTask.cancel();
			requestTask = null;
		}
		listeners.clear();
		cachedResult = null;
	}

	@Override
	public final String getPageId() {
		return pageId;
	}

	@Override
	public final synchronized boolean isLoadingAds() {
		return pageIdValid && requestTask != null && requestTask.isPending();
	}

	@Override
	public final synchronized void loadAds(ICyNativeAdsListener listener, boolean reload) {
		if (!pageIdValid || destroyed) {
			return;
		}
		if (listener != null) {
			listeners.put(listener, REGISTERED);
		}
		// The cached result is replayed to this listener only, on a new thread.
		if (listener != null && cachedResult != null) {
			new Thread(new AdsSucceedNotifier(this, listener)).start();
		} else if (reload && requestTask != null && !requestTask.isCancelled() && !requestTask.isRunning()) {
			// An idle, uncancelled task is resubmitted; a task that is already running is left
			// alone and calls this listener itself when it succeeds.
			ThreadManager.getInstance().executeNativeAdsRunnable(requestTask, reload);
		} else if (requestTask == null) {
			// Only when no task is queued or running: that task tells this listener too.
			requestTask = new NativeAdsRequestTask(this);
			ThreadManager.getInstance().executeNativeAdsRunnable(requestTask, reload);
		}
	}

	@Override
	public final synchronized void onVisibleChanged(boolean visible) {
		if (!pageIdValid || !visible || isLoadingAds()) {
			return;
		}
		LogUtils.LogV("CyNativeAdsLoader", "onVisibleChagne need check cache valid");
		// Example: invalid time 1000 at current time 2000 counts as expired, so a request that
		// skips the disk cache replaces requestTask.
		if (cachedResult == null || cachedResult.getInvalidTime() < System.currentTimeMillis()) {
			requestTask = new NativeAdsRequestTask(this);
			requestTask.setSkipCache();
			ThreadManager.getInstance().executeNativeAdsRunnable(requestTask, true);
		}
	}

	@Override
	public final synchronized boolean reuseIfCan() {
		// A destroyed loader with no pending request returns false and stays destroyed; otherwise
		// destroyed is cleared and true is returned.
		if (!destroyed || isLoadingAds()) {
			destroyed = false;
			return true;
		}
		return false;
	}

}
