package com.lorvotra.view.ads;

import com.lorvotra.entity.AppBean;

import java.util.List;

/**
 * Shows the ad bar's apps after the SDK's ads were merged in (on the UI thread): the first three
 * become the bar's apps, their slots are made again and the host list draws its rows again.
 */
final class AdsListRefresher implements Runnable {
    final NativeAdsView adsView;
    final List<AppBean> apps;

    AdsListRefresher(NativeAdsView adsView, List<AppBean> apps) {
        this.adsView = adsView;
        this.apps = apps;
    }

    @Override
    public final void run() {
        adsView.appBean.adsApps.clear();
        adsView.appBean.adsApps.addAll(apps.subList(0, Math.min(3, apps.size())));
        adsView.buildAdItems();
        adsView.adapter.notifyDataSetChanged();
    }
}
