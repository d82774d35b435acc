/*
 * Stores a loaded app list in adapter.beanListResult and, when the list is non-empty, starts
 * loading native ads, without touching any view. Only code 1 with a non-null result has an effect.
 */
package com.lorvotra.apps;

import com.zenlanor.monetization.cyads.CyAds;
import com.lorvotra.entity.AppBeanListResult;
import com.lorvotra.request.AdsLoadCallback;

import java.util.List;

final class NativeAdsLoadCallback implements AdsLoadCallback {
	final RecommendPanel adapter;
 
    NativeAdsLoadCallback(RecommendPanel adapter) {
        this.adapter = adapter;
 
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
            	   // An empty list creates no loader, so the previous adapter.nativeAdsLoader is
            	   // kept.
            	   if (!adapter.beanListResult.beans.isEmpty()) {
            	    // load ads when have data
    				adapter.nativeAdsLoader = CyAds.getInstance().createNativeAdsLoader(adapter.pageType == 1 ? "1005" : "2005");
                    adapter.nativeAdsLoader.loadAds(adapter, true);
            	}
            }
            break;
        }
        default:
            break;
        }
    }
}
