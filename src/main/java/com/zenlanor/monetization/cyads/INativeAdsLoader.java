package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.nativeads.ICyNativeAdsListener;

/**
 * CyAds uses reuseIfCan to keep a cached loader, canDestory to drop it on restart, and
 * isLoadingAds to block destruction.
 */
public interface INativeAdsLoader {
	
	public String getPageId();

	/**
	 * 加载原生广告。
	 * 
	 * @param listener 回调接口
	 * @param isRefresh 是否刷新
	 */
	public void loadAds(ICyNativeAdsListener listener, boolean isRefresh);

	/**
	 * 切换页面时调用
	 * 
	 * @param isVisible
	 *            true：恢复显示； false：暂时停止显示
	 */
	public void onVisibleChanged(boolean isVisible);

	/**
	 * 是否正在请求广告的网络
	 */
	public boolean isLoadingAds();

	/**
	 * 应用切换回前台时调用
	 */
	public void appRestarted();

	/**
	 * 如果需要，重复使用对象
	 * 
	 * @return 能复用true，不能复用false
	 */
	public boolean reuseIfCan();

	/**
	 * 是否能销毁对象
	 */
	public boolean canDestory();

	/**
	 * 由对象提供者销毁对象
	 */
	public void destoryAds();

}
