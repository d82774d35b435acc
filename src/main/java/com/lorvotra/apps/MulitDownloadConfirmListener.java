/*
 * Confirms a download from the Wi-Fi update list. It closes the dialog, gives the bean a fixed
 * stat path, records statistics and starts the download through AdsUtils. When a callback is set
 * and a network type other than -1 is reported, it passes the package name to the callback if the
 * bean needs confirmation.
 */
package com.lorvotra.apps;

import android.content.DialogInterface;

import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.statistic.ClickStatistic;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StatRecorder;

final class MulitDownloadConfirmListener implements DialogInterface.OnClickListener {
    final CategoryListAdapter adapter;
    final MulitDownloadBean bean;
    final int position;

    MulitDownloadConfirmListener(CategoryListAdapter adapter,
            MulitDownloadBean download, int position) {
        this.adapter = adapter;
        bean = download;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The path is fixed to the featured Wi-Fi update list, whatever params the adapter holds.
        bean.setStatPath("Apps_Featured,Wi-Fi_UpdateList,,,,Apps_Featured");
        StatRecorder.recordStat(adapter.context, bean, "12", null, "Apps_Featured", "Wi-Fi_UpdateList");
        AdsUtils.openAds(adapter.context, bean, true, new DownloadToastRunnable(this));

        ClickStatistic.recordListClick("p48", "m39", adapter.items, position, "1");

        // A network type of -1 is treated as no connection, so the callback is skipped in that
        // case.
        if (adapter.callback != null && ConnectChangeReceiver.getNetworkType() != -1) {
            if (bean.needsConfirm()) {
                adapter.callback.onResult(bean.getPkgName());
            }
        }
    }
}
