package com.lorvotra.apps;

import android.net.ConnectivityManager;

import com.lorvotra.R;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.util.DialogHelper;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;

/**
 * Tells why a grid cell's download did not start: retry on mobile data with downloads set to Wi-Fi
 * only, else connect to the Internet.
 */
final class ConfirmDownloadCallback implements Runnable {
    final DownloadConfirmDialogListener owner;

    ConfirmDownloadCallback(DownloadConfirmDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int netSetting = PrefsHelper.getInt(owner.owner.adapter.context, PrefsHelper.PREFS_FILE,
                PrefKeys.NETWORK_SETTING.key, PrefKeys.NETWORK_SETTING.defaultValue.intValue());
        if (ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE && netSetting == 2) {
            DialogHelper.showToast(owner.owner.adapter.context, R.string.no_network_retry);
        } else {
            DialogHelper.showToast(owner.owner.adapter.context, R.string.connect_to_internet);
        }
    }
}
