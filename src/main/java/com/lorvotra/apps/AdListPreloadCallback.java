/*
 * Stores a preloaded ad list in adapter.adListResult without touching any view. Only result code 1
 * with a non-null result changes state; other codes are ignored.
 */
package com.lorvotra.apps;

import com.lorvotra.entity.AppBeanListResult;
import com.lorvotra.interfaces.AdListCallback;

import java.util.List;

final class AdListPreloadCallback implements AdListCallback {
	final RecommendPanel adapter;
    
    AdListPreloadCallback(RecommendPanel adapter) {
       this.adapter = adapter;
    }

    @Override
    public void onAdListLoaded(Object result, int resultCode) {
        // Once the fragment is gone or detached from its activity, results are dropped.
        if (adapter.fragment == null
                || adapter.fragment.getActivity() == null ) {
            return;
        }
        switch (resultCode) {
            case 1: {
                if (result != null) {
                    if (adapter.adListResult == null){
                        adapter.adListResult =  new AppBeanListResult();
                    }
                    // The previous list is replaced, not merged, and an empty list is stored as it
                    // is.
                    adapter.adListResult.beans = (List) result;
                }
                break;
            }
            default:
                break;
        }
    }
}
