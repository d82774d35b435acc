/*
 * Links the Google Play progress dialog to the ad SDK: cancelling the dialog calls cancel on the
 * ICancelable given to toGooglePlayBefore, when one was supplied.
 */
package com.lorvotra.apps;

import android.content.DialogInterface;

import com.zenlanor.monetization.cyads.interfaces.ICancelable;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
final ICancelable cancelable;
final AdsClickResponse parent;

ProgressCancelListener(AdsClickResponse adsClickResponse, ICancelable cancelable) {
    parent = adsClickResponse;
    this.cancelable = cancelable;
}

@Override
public final void onCancel(DialogInterface dialog) {
    if (cancelable != null) {
        cancelable.cancel();
    }
}
}
