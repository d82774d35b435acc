package com.zenlanor.monetization.cyads.nativeads;

/**
 * 信息流请求成功通知结果
 */

final class AdsSucceedNotifier implements Runnable {
	
	private final CyNativeAdsLoader loader;
	private final ICyNativeAdsListener listener;
	
	AdsSucceedNotifier(CyNativeAdsLoader loader, ICyNativeAdsListener listener) {
		this.loader = loader;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Reads the loader's cached result when the thread runs, not when this notifier was
		// created.
		listener.onAdsRequestSucceed(loader.cachedResult);
	}
}
