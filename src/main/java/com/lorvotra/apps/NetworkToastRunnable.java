/*
 * Runnable that shows a network toast on the controller's adapter context. It chooses the toast
 * from the current network type and the stored network preference.
 */
package com.lorvotra.apps;

import android.net.ConnectivityManager;

import com.lorvotra.R;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.util.DialogHelper;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;

final class NetworkToastRunnable implements Runnable {
    final AppActionController helper;

    NetworkToastRunnable(AppActionController helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        int netSetting = PrefsHelper.getInt(helper.adapter.context, PrefsHelper.PREFS_FILE,
                PrefKeys.NETWORK_SETTING.key, PrefKeys.NETWORK_SETTING.defaultValue.intValue());
        // Mobile data with the preference at 2 shows the retry message. Any other combination,
        // including a network type that is not mobile, shows the connect message.
        if (ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE && netSetting == 2) {
            DialogHelper.showToast(helper.adapter.context, R.string.no_network_retry);
        } else {
            DialogHelper.showToast(helper.adapter.context, R.string.connect_to_internet);
        }
    }
}
