/*
 * Runnable that MulitDownloadConfirmListener passes to AdsUtils; when run, it shows the
 * connect-to-internet toast on the listener's adapter context.
 */
package com.lorvotra.apps;

import com.lorvotra.R;
import com.lorvotra.util.DialogHelper;

final class DownloadToastRunnable implements Runnable {
    final MulitDownloadConfirmListener parent;

    DownloadToastRunnable(MulitDownloadConfirmListener multiDownloadListener) {
        parent = multiDownloadListener;
    }

    @Override
    public final void run() {
        DialogHelper.showToast(parent.adapter.context, R.string.connect_to_internet);
    }
}
