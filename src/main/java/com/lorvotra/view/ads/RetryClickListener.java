/*
 * A dialog button listener that retries an app download. It closes the dialog and records the
 * click, then calls AdsUtils.downloadApp for adItem.appBean with a RetryNetworkToast as the last
 * argument.
 */
package com.lorvotra.view.ads;

import android.content.DialogInterface;

import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.ClickStatHelper;
import com.lorvotra.statistic.ClickStatistic;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final AdItem adItem;

    RetryClickListener(AdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Both click reports run only with non-empty extras, each tagged "12", and missing keys
        // are passed as null.
        if (adItem.extras != null && !adItem.extras.isEmpty()) {
            ClickStatHelper.reportClick(adItem.context, adItem.appBean, "12", null,
                    adItem.extras.get("currentPage"), adItem.extras.get("module"));
            ClickStatistic.report(adItem.extras.get("new_currentPage"),
                    adItem.appBean, adItem.extras.get("totalNum"),
                    adItem.getPosition(), adItem.fragment,
                    adItem.extras.get("targetvaluemore"), "12");
        }
        AdsUtils.downloadApp(adItem.context, adItem.appBean, true,
                new RetryNetworkToast(this));
    }
}
