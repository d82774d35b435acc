package com.lorvotra.apps;

import android.content.Intent;
import android.view.View;

import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.entity.AppBean;
import com.zenlanor.monetization.cyads.CyAds;

/**
 * A tap on a grid cell: an ad goes to the ad SDK, which routes it by its ctype; an app opens its
 * detail screen.
 */
final class GridItemClickListener implements View.OnClickListener {
    final AppGridAdapter adapter;

    GridItemClickListener(AppGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        AppBean bean = adapter.items.get((Integer) v.getTag());
        if (bean.isAdsApp()) {
            if (bean.adsEntity != null) {
                CyAds.getInstance().handleNativeAdsClickEvent(bean.adsEntity, new GridItemAdsClickHandler(this, bean));
            }
            return;
        }
        Intent intent = new Intent(adapter.context, AppDetailRefactorActivity.class);
        intent.putExtra("position", Integer.parseInt(bean.getAppId()));
        intent.putExtra("type", bean.getMtypeCode());
        intent.putExtra("mDownloadLabel", adapter.getDownloadLabel());
        adapter.context.startActivity(intent);
    }
}
