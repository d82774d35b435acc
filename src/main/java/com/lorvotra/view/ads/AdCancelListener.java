/*
 * Connects a progress dialog's cancel event to an ad operation: when the user cancels the dialog,
 * cancel is called on the stored ICancelable.
 */
package com.lorvotra.view.ads;

import android.content.DialogInterface;

import com.zenlanor.monetization.cyads.interfaces.ICancelable;

final class AdCancelListener implements DialogInterface.OnCancelListener {
    final AdClickResponse clickResponse;
    final ICancelable cancelable;

    AdCancelListener(AdClickResponse clickResponse, ICancelable cancelable) {
        this.clickResponse = clickResponse;
        this.cancelable = cancelable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // With no cancelable supplied, the cancel is ignored.
        if (cancelable != null) {
            cancelable.cancel();
        }
    };
}
