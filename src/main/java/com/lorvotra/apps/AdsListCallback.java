/*
 * Fills an ad row when the ad list finishes loading. On code 1 it stores the list in
 * adapter.adListResult; if the list is non-empty it binds the list into the holder's containers
 * and shows the divider. Codes 2 and 3, a null result or an empty list hide the divider instead.
 */
package com.lorvotra.apps;

import android.view.View;

import com.lorvotra.entity.AppBeanListResult;
import com.lorvotra.interfaces.AdListCallback;

import java.util.List;

final class AdsListCallback implements AdListCallback {
	final RecommendPanel adapter;
    final AdRowHolder holder;

    AdsListCallback(RecommendPanel adapter, AdRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAdListLoaded(Object result, int resultCode) {
        // If any of these checks returns early, the loading view stays visible.
        if (adapter.fragment == null
                || adapter.fragment.getActivity() == null
                || holder == null
                || adapter.context == null) {
            return;
        }
        switch (resultCode) {
            case 1: {
                if (result != null) {
                    if (adapter.adListResult == null){
                        adapter.adListResult =  new AppBeanListResult();
                    }
                    adapter.adListResult.beans = (List) result;
                    if (adapter.adListResult.beans.size() > 0) {
                        // This row binds the shared adListResult with 6 as the last argument,
                        // while NativeAdsCallback binds beanListResult with 5.
                        adapter.bindAppRows(adapter.context, holder.views, holder.leftContainer, holder.rightContainer, holder.subtitle, adapter.adListResult, 6);
                        RecommendPanel.showDivider(holder.bottomDivider);
                    } else {
                        RecommendPanel.hideDivider(holder.bottomDivider);
                    }
                } else {
                    RecommendPanel.hideDivider(holder.bottomDivider);
                }
                break;
            }
            case 2:
            case 3: {
                RecommendPanel.hideDivider(holder.bottomDivider);
                break;
            }
            default:
                break;
        }
        // The loading view is hidden for any code once past the guard.
        holder.loadingView.setVisibility(View.GONE);
    }

}
