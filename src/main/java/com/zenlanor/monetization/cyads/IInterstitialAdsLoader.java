/*
 * CyAds uses isShown to block repeat shows and calls destory before replacing a loader.
 */
package com.zenlanor.monetization.cyads;

import android.app.Activity;

/**
 * 
 * 插屏广告接口
 * 
 */
public interface IInterstitialAdsLoader {

	public void load(Activity activity);
	
	public boolean isShown();
	
	public boolean isReady();
	
	public void destory();
	
	public boolean isDestory();

}
