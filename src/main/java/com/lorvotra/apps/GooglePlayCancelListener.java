/*
 * Cancels the ad library's pending Google Play operation when the progress dialog opened by
 * AdClickResponse is cancelled.
 */
package com.lorvotra.apps;

import android.content.DialogInterface;

import com.zenlanor.monetization.cyads.interfaces.ICancelable;

final class GooglePlayCancelListener implements DialogInterface.OnCancelListener {
	final AdClickResponse parent;
	final ICancelable cancelable;
    GooglePlayCancelListener(AdClickResponse parent, ICancelable cancelable) {
        this.parent = parent;
        this.cancelable = cancelable;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		// A null cancelable makes cancelling the dialog only close it.
		if (cancelable != null) {
			cancelable.cancel();
		}
		
	}

}
