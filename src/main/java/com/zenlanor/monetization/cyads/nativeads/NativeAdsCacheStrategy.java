/*
 * Tells the cache manager to store a loader's raw response as native_ads/<pageId>.json and treats
 * every cached entry as valid whatever its time.
 */
package com.zenlanor.monetization.cyads.nativeads;

import com.zenlanor.monetization.cyads.cache.ICacheStrategy;

/**
 * 信息流请求结果缓存类
 */


final class NativeAdsCacheStrategy implements ICacheStrategy {
	
	private final CyNativeAdsLoader loader;
	
	NativeAdsCacheStrategy(CyNativeAdsLoader loader) {
		this.loader = loader;
	}

	@Override
	public final boolean bCacheValid(long cacheTime) {
		return true;
	}

	@Override
	public final String getCacheDirName() {
		return "native_ads";
	}

	@Override
	public final String getCacheFileName() {
		return loader.pageId + ".json";
	}
}
