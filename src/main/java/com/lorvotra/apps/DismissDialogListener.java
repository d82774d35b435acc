/*
 * Dialog button listener whose only effect is to dismiss the dialog that was clicked.
 */
package com.lorvotra.apps;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final AppActionController helper;

    DismissDialogListener(AppActionController helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
