/*
 * Passes a dialog cancel on to an ad operation for AdWallClickResponse, calling cancel on the
 * stored ICancelable when the user cancels the progress dialog.
 */
package com.lorvotra.view.ads;

import android.content.DialogInterface;

import com.zenlanor.monetization.cyads.interfaces.ICancelable;

final class AdWallCancelListener implements DialogInterface.OnCancelListener {
    final AdWallClickResponse clickResponse;
    final ICancelable cancelable;

    AdWallCancelListener(AdWallClickResponse clickResponse, ICancelable cancelable) {
        this.clickResponse = clickResponse;
        this.cancelable = cancelable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Nothing happens when no cancelable was supplied.
        if (cancelable != null) {
            cancelable.cancel();
        }
    };
}
