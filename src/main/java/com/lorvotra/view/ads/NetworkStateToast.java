/*
 * When run, shows a toast about connectivity for an AdItem. On mobile data with the network mode
 * preference set to 2 it shows no_network_retry; in every other state it shows
 * connect_to_internet. The preference and network type are read each time it runs, not when the
 * object is built.
 */
package com.lorvotra.view.ads;

import android.net.ConnectivityManager;

import com.lorvotra.R;
import com.lorvotra.util.DialogHelper;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;
import com.lorvotra.reciver.ConnectChangeReceiver;

final class NetworkStateToast implements Runnable {
    final AdItem adItem;

    NetworkStateToast(AdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public final void run() {
        int netMode = PrefsHelper.getInt(adItem.context, PrefsHelper.PREFS_FILE,
                PrefKeys.NETWORK_MODE.key, PrefKeys.NETWORK_MODE.defaultValue.intValue());
        if (ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE
                && netMode == 2) {
            DialogHelper.showToast(adItem.context,
                    R.string.no_network_retry);
        } else {
            DialogHelper.showToast(adItem.context, R.string.connect_to_internet);
        }
    }
}
