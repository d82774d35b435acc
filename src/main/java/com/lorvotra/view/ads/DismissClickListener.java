/*
 * A dialog button listener whose click only dismisses the dialog, with no further action.
 */
package com.lorvotra.view.ads;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final AdItem adItem;

    DismissClickListener(AdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
