/*
 * Handles the confirm button of a download dialog. It closes the dialog and, when the adapter has
 * params, records statistics. It then starts the download through AdsUtils.openAds, passing a
 * RetryToastRunnable that shows network feedback.
 */
package com.lorvotra.apps;

import android.content.DialogInterface;

import com.lorvotra.entity.AppBean;
import com.lorvotra.statistic.ClickStatistic;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StatRecorder;

final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final AppBean bean;
    final AppActionController helper;
    final int position;

    ConfirmDownloadListener(AppActionController helper,
            AppBean bean, int position) {
        this.helper = helper;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // With no params, the statistics are skipped but the download still starts.
        if (helper.adapter.params != null && !helper.adapter.params.isEmpty()) {
            StatRecorder.recordStat(helper.adapter.context, bean,
                    "12", null, helper.adapter.params.get("currentPage"),
                    helper.adapter.params.get("module"));
            ClickStatistic.recordListClick(
                    helper.adapter.params.get("new_currentPage"),
                    helper.adapter.items,
                    position, "12", null);
        }
        
        // AdsUtils.openAds decides whether and when to run the runnable; the runnable itself only
        // shows a network toast.
        AdsUtils.openAds(helper.adapter.context, bean, true,new RetryToastRunnable(this));
    }
}
