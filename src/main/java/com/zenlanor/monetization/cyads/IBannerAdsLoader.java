/*
 * Contract for a banner loader bound to one page id: load into a container, pause or resume on
 * visibility changes, and release with destory.
 */
package com.zenlanor.monetization.cyads;

import android.view.ViewGroup;

public interface IBannerAdsLoader {

	public String getPageId();
	
	public boolean isBannerCanClosed();

	public void loadAds(ViewGroup contiainer);

	/**
	 * 
	 * @param isVisible
	 *            true：恢复显示； false：暂时停止显示
	 */
	public void onVisibleChanged(boolean isVisible);

	public void destory();
	
}
