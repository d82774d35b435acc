package com.lorvotra.apps;

import android.view.View;

import com.lorvotra.entity.AppBean;
import com.zenlanor.monetization.cyads.CyAds;

/**
 * The button of an ad's grid cell: the ad SDK routes the ad by its ctype.
 */
final class GridAdsActionListener implements View.OnClickListener {
    final AppGridAdapter adapter;

    GridAdsActionListener(AppGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        AppBean bean = adapter.items.get((Integer) v.getTag());
        if (bean.adsEntity != null) {
            CyAds.getInstance().handleNativeAdsClickEvent(bean.adsEntity, new GridActionAdsClickHandler(this, bean));
        }
    }
}
