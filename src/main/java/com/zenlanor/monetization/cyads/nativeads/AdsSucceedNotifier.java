package com.zenlanor.monetization.cyads.nativeads;

import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;

/**
 * 信息流请求成功通知结果
 */

final class AdsSucceedNotifier implements Runnable {
	
	private final ICyNativeAdsListener listener;
	private final NativeAdsResultEntity result;
	
	AdsSucceedNotifier(CyNativeAdsLoader loader, ICyNativeAdsListener listener) {
		this.listener = listener;
		// Taken under the loader's lock in loadAds, so a destroy before the thread runs does not
		// leave the listener a null result.
		this.result = loader.cachedResult;
	}
	
	@Override
	public final void run() {
		listener.onAdsRequestSucceed(result);
	}
}
