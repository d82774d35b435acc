/*
 * Builds a new CyNativeAdsLoader for a page id and extra data and returns it only as an
 * INativeAdsLoader.
 */
package com.zenlanor.monetization.cyads.nativeads;

import android.content.Context;

import com.zenlanor.monetization.cyads.INativeAdsLoader;

/**
 * 信息流请求类的工厂类
 */

public class CyNativeAdsFactory {

	public static INativeAdsLoader getNativeAds(Context context, String pageId, String extraData) {
		return new CyNativeAdsLoader(context, pageId, extraData);
	}
}
