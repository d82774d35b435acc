/*
 * Hooked to a dialog as its cancel listener, so a cancel by the back key or an outside tap is
 * forwarded to the given ICancelable.
 */
package com.lorvotra.fragment;

import android.content.DialogInterface;

import com.zenlanor.monetization.cyads.interfaces.ICancelable;

/**
 * Cancelling the Google Play progress dialog cancels the ad's pending redirect.
 */
final class GooglePlayCancelListener implements DialogInterface.OnCancelListener {
	final AdsClickResponse response;
	final ICancelable cancelable;

	GooglePlayCancelListener(AdsClickResponse response, ICancelable cancelable) {
		this.response = response;
		this.cancelable = cancelable;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Null when there is nothing pending to stop; the dialog still closes on its own.
		if (cancelable != null) {
			cancelable.cancel();
		}
	}
}
