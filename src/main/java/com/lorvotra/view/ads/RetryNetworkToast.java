/*
 * A runnable that RetryClickListener hands to the download call. It shows a connectivity toast,
 * reaching the context through the listener's AdItem. Mobile data with the network mode preference
 * at 2 selects no_network_retry, and any other state selects connect_to_internet.
 */
package com.lorvotra.view.ads;

import android.net.ConnectivityManager;

import com.lorvotra.R;
import com.lorvotra.util.DialogHelper;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;
import com.lorvotra.reciver.ConnectChangeReceiver;

final class RetryNetworkToast implements Runnable {
    final RetryClickListener clickListener;

    RetryNetworkToast(RetryClickListener retryClickListener) {
        this.clickListener = retryClickListener;
    }

    @Override
    public final void run() {
        // The preference and network type are read when this runs, not when it is built.
        int netMode = PrefsHelper.getInt(clickListener.adItem.context, PrefsHelper.PREFS_FILE,
                PrefKeys.NETWORK_MODE.key, PrefKeys.NETWORK_MODE.defaultValue.intValue());
        if (ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE
                && netMode == 2) {
            DialogHelper.showToast(clickListener.adItem.context,
                    R.string.no_network_retry);
        } else {
            DialogHelper.showToast(clickListener.adItem.context, R.string.connect_to_internet);
        }
    }
}
