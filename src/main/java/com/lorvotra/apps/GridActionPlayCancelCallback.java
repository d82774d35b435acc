/*
 * This is the cancel listener that GridActionAdsClickHandler.toGooglePlayBefore attaches to its
 * progress dialog. Cancelling the dialog forwards to the ICancelable that the ad SDK supplied.
 */
package com.lorvotra.apps;

import android.content.DialogInterface;

import com.zenlanor.monetization.cyads.interfaces.ICancelable;

/**
 * Cancelling the Google Play progress dialog cancels the ad's pending redirect.
 */
final class GridActionPlayCancelCallback implements DialogInterface.OnCancelListener {
    final GridActionAdsClickHandler handler;
    final ICancelable cancelable;

    GridActionPlayCancelCallback(GridActionAdsClickHandler handler, ICancelable cancelable) {
        this.handler = handler;
        this.cancelable = cancelable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // With a null cancelable, cancelling only closes the dialog.
        if (cancelable != null) {
            cancelable.cancel();
        }
    }
}
