/*
 * Callback that loader listeners implement to receive either a parsed result or an HTTP error
 * code.
 */
package com.zenlanor.monetization.cyads.nativeads;

import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;

/**
 * 信息流请求结果回调接口
 */

public interface ICyNativeAdsListener {

	void onAdsRequestFailed(int error);

	void onAdsRequestSucceed(NativeAdsResultEntity result);
}
