/*
 * Receives the ad request result for a NativeAdsView and drives its next steps. Status 1 with a
 * list does several things: it stores up to three ads on the view's app bean, stamps each with the
 * bean's type code and category, starts the SDK native ads loader, and builds the slot items.
 * Status 3 passes an error code to applyRequestResult, and other statuses are ignored.
 */
package com.lorvotra.view.ads;

import android.view.View;

import com.zenlanor.monetization.cyads.CyAds;
import com.lorvotra.entity.AppBean;
import com.lorvotra.request.AdsLoadCallback;

import java.util.ArrayList;
import java.util.List;

final class AdsDataCallback implements AdsLoadCallback {
        final NativeAdsView adsView;

        AdsDataCallback(NativeAdsView adsView) {
            this.adsView = adsView;
        }

        @Override
        public final void onResult(Object result, int status) {
            switch (status) {
                case 1:
                    if (result != null) {
                        List<AppBean> items = (List<AppBean>) result;
                        // When a root view exists, an empty list hides the whole ad bar instead of
                        // showing empty slots.
                        if (items.size() == 0 && null != adsView.rootView) {
                            adsView.rootView.setVisibility(View.GONE);
                            break;
                        }
                        // Mode 2 makes the slots visible before buildAdItems fills them.
                        adsView.setDisplayMode(2);

                        if (adsView.appBean.adsApps == null) {
                            adsView.appBean.adsApps = new ArrayList<AppBean>();
                        }
                        adsView.appBean.adsApps.clear();
                        // keep at most three items
                        int maxItems = items.size();
                        // Trims from the end of the received list, changing it in place. With 5
                        // items, maxItems starts at 4, and indexes 4 and 3 are removed, leaving
                        // indexes 0 to 2.
                        if (maxItems > 3) {
                            maxItems = maxItems - 1;
                            for (; maxItems >= 3; maxItems--) {
                                items.remove(maxItems);
                            }
                        }
                        adsView.appBean.adsApps.addAll(items);

                        for (int i = 0; i < adsView.appBean.adsApps.size(); i++) {
                            adsView.appBean.adsApps.get(i).setMtypeCode(adsView.appBean.getMtypeCode());
                            adsView.appBean.adsApps.get(i).setCategory(adsView.appBean.getCategory());
                        }
                        // The loader id passed depends only on whether the type code is 1. The
                        // view itself is given to loadAds as the listener for the SDK's results.
                        adsView.adsLoader = CyAds.getInstance().createNativeAdsLoader(
                                adsView.appBean.getMtypeCode() == 1 ? "1006" : "2006");
                        adsView.adsLoader.loadAds(adsView, true);
                        adsView.buildAdItems();
                    }
                    break;
                case 3:
                    // The result object must be an Integer for this status.
                    adsView.applyRequestResult((Integer) result);
                    break;
                default:
                    break;
            }
        }
    }
