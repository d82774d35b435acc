/*
 * Runnable that, when run, shows the connect-to-internet toast using the context of the
 * CategoryListAdapter it was built with.
 */
package com.lorvotra.apps;

import com.lorvotra.R;
import com.lorvotra.util.DialogHelper;

final class InstallToastRunnable implements Runnable {
    final CategoryListAdapter adapter;

    InstallToastRunnable(CategoryListAdapter categoryListAdapter) {
        adapter = categoryListAdapter;
    }

    @Override
    public final void run() {
        DialogHelper.showToast(adapter.context, R.string.connect_to_internet);
    }
}
