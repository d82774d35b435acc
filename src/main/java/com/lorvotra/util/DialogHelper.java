package com.lorvotra.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public final class DialogHelper {

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows a progress dialog with the given message; the cancel listener runs when it is cancelled.
	 */
	public static ProgressDialog showProgressDialog(Activity activity, boolean cancelable,
			CharSequence message, DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
