/*
 * load asks the ad SDK for the page's native ads, and the reply arrives on another thread. There
 * it is turned into AppBeans and stored in ads. The loader then posts itself, and run places the
 * ads into the list on the UI thread and redraws the adapter.
 */
package com.lorvotra.fragment;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.lorvotra.entity.AppBean;
import com.zenlanor.monetization.cyads.CyAds;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.nativeads.ICyNativeAdsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the ad SDK's apps of a page into a loaded app list, each at its position (past the end: last),
 * in place of the ads put there before.
 */
final class ListAdsLoader implements ICyNativeAdsListener, Runnable {

	final Activity activity;
	final List<AppBean> list;
	final BaseAdapter adapter;
	final String pageId;
	/**
	 * Volatile because it is written on the SDK's thread and read in run on the UI thread.
	 */
	private volatile List<AppBean> ads;

	ListAdsLoader(Activity activity, List<AppBean> list, BaseAdapter adapter, String pageId) {
		this.activity = activity;
		this.list = list;
		this.adapter = adapter;
		this.pageId = pageId;
	}

	void load() {
		CyAds.getInstance().createNativeAdsLoader(pageId).loadAds(this, true);
	}

	/** Called off the UI thread. */
	@Override
	public void onAdsRequestSucceed(NativeAdsResultEntity result) {
		if (result == null || result.getAppWallAdsList() == null) {
			return;
		}
		List<AppBean> beans = new ArrayList<AppBean>();
		for (NativeAppWallAdsEntity entity : result.getAppWallAdsList()) {
			AppBean bean = new AppBean();
			bean.initFromAdsEntity(activity, entity);
			beans.add(bean);
		}
		// Set before posting, so run sees this reply's beans.
		ads = beans;
		activity.runOnUiThread(this);
	}

	@Override
	public void onAdsRequestFailed(int error) {
	}

	@Override
	public void run() {
		// Until the app list has loaded there is nothing to place ads among, so this reply is
		// dropped.
		if (list.isEmpty()) {
			return;
		}
		// Removing from the end keeps the lower indexes valid while the loop walks down.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).isAds()) {
				list.remove(i);
			}
		}
		for (AppBean ad : ads) {
			// The position is clamped to 0..size. With 5 apps, position 7 inserts at 5 (the end)
			// and -2 inserts at 0. Each insert shifts the later indexes by one.
			list.add(Math.min(Math.max(ad.adsEntity.getPosition(), 0), list.size()), ad);
		}
		adapter.notifyDataSetChanged();
	}
}
