/*
 * Fills an ad card when its app list loads. On code 1 with a non-empty list it stores the list in
 * adapter.beanListResult, binds it into the holder's containers and shows the divider. It then
 * starts loading native ads. A null or empty result, or code 3, hides the divider instead.
 */
package com.lorvotra.apps;

import android.view.View;

import com.zenlanor.monetization.cyads.CyAds;
import com.lorvotra.entity.AppBeanListResult;
import com.lorvotra.request.AdsLoadCallback;

import java.util.List;

final class NativeAdsCallback implements AdsLoadCallback {
	final RecommendPanel adapter;
    final AdCardHolder holder;
 
    NativeAdsCallback(RecommendPanel adapter, AdCardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onResult(Object result, int resultCode) {
        if (adapter.fragment == null || adapter.fragment.getActivity() == null) {
            return;
        }
        switch (resultCode) {
        case 1: {
            if (result != null) {
            	   if (adapter.beanListResult == null){
            		   adapter.beanListResult =  new AppBeanListResult();
            	   } 
            	   adapter.beanListResult.beans = (List) result;
            	   if (!adapter.beanListResult.beans.isEmpty()) {
            		   // Binds the shared beanListResult rather than the local result, with 5 as
            		   // the last argument.
            		   adapter.bindAppRows(adapter.context, holder.views, holder.leftContainer, holder.rightContainer, holder.subtitle, adapter.beanListResult, 5);
            		   RecommendPanel.showDivider(holder.bottomDivider);
            	    // load ads when have data
    				adapter.nativeAdsLoader = CyAds.getInstance().createNativeAdsLoader(adapter.pageType == 1 ? "1005" : "2005");
                    // A new loader replaces any earlier one in adapter.nativeAdsLoader on every
                    // non-empty result. Its id depends only on whether pageType is 1.
                    adapter.nativeAdsLoader.loadAds(adapter, true);
            	} else {
            		RecommendPanel.hideDivider(holder.bottomDivider);
            	}
            } else {
         	   RecommendPanel.hideDivider(holder.bottomDivider);
            }
            break;
        }
        // Code 2 is not handled here, unlike in AdsListCallback, so the divider keeps its state.
        case 3: {
     	   RecommendPanel.hideDivider(holder.bottomDivider);
            break;
        }
        default:
            break;
        }
        // The loading view is hidden for every code that passed the fragment guard.
        holder.loadingView.setVisibility(View.GONE);
    }

}
