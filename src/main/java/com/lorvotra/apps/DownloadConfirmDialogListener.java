/*
 * Runs when the user confirms the download dialog for one app item. It closes the dialog first, so
 * no logging or download work happens while it is still on screen. If the adapter has non-empty
 * page parameters, it logs the click through two statistics helpers. It then starts the download
 * and hands over a callback that keeps a reference back to this listener.
 */
package com.lorvotra.apps;

import android.content.DialogInterface;

import com.lorvotra.entity.AppBean;
import com.lorvotra.statistic.ClickStatistic;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.ClickStatHelper;

final class DownloadConfirmDialogListener implements DialogInterface.OnClickListener {

    final AppBean bean;
    final int position;
    final GridActionController owner;

    DownloadConfirmDialogListener(final GridActionController owner,
            final AppBean bean, final int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (owner.adapter.pageParams != null && !owner.adapter.pageParams.isEmpty()) {
            // Both statistics calls read the adapter's context, module name and page parameters.
            // The row position comes from the value given to the constructor.
            ClickStatHelper.recordClick(owner.adapter.context, bean, "12", null,
                    owner.adapter.pageParams.get("currentPage"),
                    owner.adapter.pageParams.get("module"));
            ClickStatistic.recordClick(owner.adapter.pageParams.get("new_currentPage"),
                    owner.adapter.moduleName, position, "12", owner.adapter.pageParams.get("targetvaluemore"));
        }
        AdsUtils.startDownload(owner.adapter.context, bean, true, new ConfirmDownloadCallback(this));
    }

}
