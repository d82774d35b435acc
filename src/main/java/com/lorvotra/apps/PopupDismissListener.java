/*
 * Dialog button listener for the category list whose only effect is to dismiss the dialog that was
 * clicked.
 */
package com.lorvotra.apps;

import android.content.DialogInterface;

final class PopupDismissListener implements DialogInterface.OnClickListener {
    final CategoryListAdapter adapter;

    PopupDismissListener(CategoryListAdapter categoryAdapter) {
        adapter = categoryAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
