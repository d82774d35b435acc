package com.lorvotra.apps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.lorvotra.R;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.AppBean;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;

/**
 * The action button of an app row: pauses a download on its way, opens an installed app, else
 * downloads the app, on mobile data only once the user confirms (unless downloads are set to Wi-Fi
 * only, which the toast tells).
 */
final class AppActionController implements View.OnClickListener {
    final AppListAdapter adapter;

    AppActionController(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = (Integer) v.getTag();
        AppBean bean = adapter.items.get(position);
        if (handleState(adapter.context, bean)) {
            return;
        }
        if (askOnMobile(adapter.context)) {
            new AlertDialog.Builder(adapter.context).setMessage(R.string.download_on_mobile)
                    .setPositiveButton(R.string.download_confirm, new ConfirmDownloadListener(this, bean, position))
                    .setNegativeButton(R.string.download_cancel, new DismissDialogListener(this)).show();
        } else {
            AdsUtils.openAds(adapter.context, bean, false, new NetworkToastRunnable(this));
        }
    }

    /**
     * Pauses the app's queued or running download, or opens the app when installed; false when it
     * is to be downloaded.
     */
    static boolean handleState(Context context, AppBean bean) {
        MulitDownloadManager manager = MulitDownloadManager.getInstance(context);
        switch (AppListAdapter.getButtonState(bean, manager.findTask(bean))) {
        case WAITING:
        case PREPARE:
        case DOWNING:
            manager.pause(bean);
            return true;
        case OPEN:
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(bean.getPackageName());
            if (launch != null) {
                context.startActivity(launch);
            }
            return true;
        default:
            return false;
        }
    }

    /** On mobile data, unless downloads are set to Wi-Fi only, a download is confirmed first. */
    static boolean askOnMobile(Context context) {
        return ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE
                && PrefsHelper.getInt(context, PrefsHelper.PREFS_FILE, PrefKeys.NETWORK_SETTING.key,
                        PrefKeys.NETWORK_SETTING.defaultValue.intValue()) != 2;
    }
}
