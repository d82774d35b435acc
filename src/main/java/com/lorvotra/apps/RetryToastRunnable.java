/*
 * Runnable that ConfirmDownloadListener passes to AdsUtils.openAds. When run, it picks a toast
 * from the network state, reaching the context through the listener's controller and its adapter.
 */
package com.lorvotra.apps;

import android.net.ConnectivityManager;

import com.lorvotra.R;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.util.DialogHelper;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;

final class RetryToastRunnable implements Runnable {
    final ConfirmDownloadListener parent;

    RetryToastRunnable(ConfirmDownloadListener confirmDownloadListener) {
        parent = confirmDownloadListener;
    }

    @Override
    public final void run() {
        int netSetting = PrefsHelper.getInt(parent.helper.adapter.context, PrefsHelper.PREFS_FILE,
                PrefKeys.NETWORK_SETTING.key, PrefKeys.NETWORK_SETTING.defaultValue.intValue());
        // Mobile data with the preference at 2 shows the retry text; every other case shows the
        // connect text.
        if (ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE && netSetting == 2) {
            DialogHelper.showToast(parent.helper.adapter.context, R.string.no_network_retry);
        } else {
            DialogHelper.showToast(parent.helper.adapter.context, R.string.connect_to_internet);
        }
    }
}
