/*
 * Applies a detail request result to the recommend panel. The result is ignored once the panel's
 * fragment or that fragment's activity is gone. Type 1 ends loading and binds the result as a
 * DetailEntity, or null if none arrived. Type 3 ends loading and binds null. Any other type does
 * nothing.
 */
package com.lorvotra.apps;

import com.lorvotra.entity.DetailEntity;
import com.lorvotra.request.DetailCallback;

final class ResultDispatchListener implements DetailCallback {
    
    private final RecommendPanel owner;
    
    ResultDispatchListener(RecommendPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void onLoaded(Object result, int resultType) {
        // This guard stops binding into a panel whose fragment is detached from an activity.
        if (owner.fragment == null || owner.fragment.getActivity() == null) {
            return;
        }
        DetailEntity detail = null;
        switch (resultType) {
            case 1:
                if (result != null) {
                    detail = (DetailEntity) result;
                }

                // Loading is always finished before binding, whether a detail arrived or not.
                owner.finishLoading();
                if (detail != null) {
                    owner.bindDetail(detail);
                } else {
                    owner.bindDetail((DetailEntity) null);
                }
                break;

            case 3:
                owner.finishLoading();
                owner.bindDetail((DetailEntity) null);
                break;
        }
    }
}
