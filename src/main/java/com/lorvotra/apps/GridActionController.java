/*
 * Handles a tap on an app grid cell's button. The view tag gives the cell's position, which picks
 * the bean from the adapter's list. AppActionController.handleState may consume the tap first;
 * otherwise the download starts after a mobile-data dialog or right away.
 */
package com.lorvotra.apps;

import android.app.AlertDialog;
import android.view.View;

import com.lorvotra.R;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

/**
 * The button of an app's grid cell, as AppActionController is a row's: pauses, opens, or downloads,
 * on mobile data once confirmed.
 */
final class GridActionController implements View.OnClickListener {
    final AppGridAdapter adapter;

    GridActionController(AppGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = (Integer) v.getTag();
        AppBean bean = adapter.items.get(position);
        // True means handleState already acted on the bean's state, so no download is set up.
        if (AppActionController.handleState(adapter.context, bean)) {
            return;
        }
        DownloadConfirmDialogListener confirm = new DownloadConfirmDialogListener(this, bean, position);
        if (AppActionController.askOnMobile(adapter.context)) {
            new AlertDialog.Builder(adapter.context).setMessage(R.string.download_on_mobile)
                    .setPositiveButton(R.string.download_confirm, confirm)
                    .setNegativeButton(R.string.download_cancel, null).show();
        } else {
            // The callback wraps the same confirm listener, which gives it the adapter's context.
            AdsUtils.startDownload(adapter.context, bean, false, new ConfirmDownloadCallback(confirm));
        }
    }
}
