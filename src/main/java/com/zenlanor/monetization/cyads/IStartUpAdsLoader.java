/*
 * Startup ad contract: a readiness check, a mark-as-shown call, and the ad image path.
 */
package com.zenlanor.monetization.cyads;

/**
 * 
 * 启动广告接口
 * 
 */
public interface IStartUpAdsLoader {

	public boolean isReady();

	public void setShown();

	public String getImagePath();

}
