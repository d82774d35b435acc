/*
 * Binds an AppBean to one ad-bar slot view and reacts to its taps. bindView runs from the
 * constructor and can run again with a new view and bean. It records the bean in the shared
 * appBeanMap and reports a show to the SDK for ads. Download changes come in through
 * updateDownloadState, which sends a message to an AdsMessageHandler on the main looper. showState
 * reads the task from MulitDownloadManager and sets the button text. Taps go to the SDK, to
 * download, or to the detail screen. Helper objects that hold this item carry out the later steps.
 */
package com.lorvotra.view.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.monetization.cyads.CyAds;
import com.lorvotra.R;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.AppBean;
import com.lorvotra.fragment.HostFragment;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One slot of the ad bar: the app's name and a download button. A tap on an ad of the SDK goes
 * through the SDK's click routing; a tap on another app opens its detail. The button downloads the
 * app, asking first on mobile data, and shows its download state.
 */
public final class AdItem implements View.OnClickListener {
    /**
     * Replaced on each bindView; showState compares against it by identity.
     */
    AppBean appBean;
    final Context context;
    final HostFragment fragment;
    /**
     * Shared by the slots and keyed by package name, so a later bean with the same package
     * replaces the earlier one.
     */
    final Map<String, AppBean> appBeanMap;
    HashMap<String, String> extras;
    final int position;
    final AdsMessageHandler handler;
    View slotView;
    TextView buttonView;

    AdItem(AppBean bean, Context context, HostFragment fragment, View slotView,
            Map<String, AppBean> appBeanMap, HashMap<String, String> extras, int position) {
        this.context = context;
        this.fragment = fragment;
        this.appBeanMap = appBeanMap;
        this.position = position;
        // Bound to the main looper, so its messages are handled on the UI thread whichever thread
        // calls updateDownloadState.
        handler = new AdsMessageHandler(this, Looper.getMainLooper());
        bindView(slotView, bean, extras);
    }

    void bindView(View slotView, AppBean bean, HashMap<String, String> extras) {
        this.slotView = slotView;
        this.appBean = bean;
        this.extras = extras;
        appBeanMap.put(bean.getPackageName(), bean);
        ((TextView) slotView.findViewById(R.id.ads_slot_name)).setText(bean.getTitle());
        // The ad marker shows only for SDK ads; other apps hide it and take no space.
        slotView.findViewById(R.id.ads_slot_ad).setVisibility(bean.isAdsApp() ? View.VISIBLE : View.GONE);
        buttonView = (TextView) slotView.findViewById(R.id.ads_slot_button);
        slotView.setOnClickListener(this);
        buttonView.setOnClickListener(this);
        showState(bean);
        if (bean.isAdsApp()) {
            // Reported on every binding, so binding the same ad again reports it again.
            CyAds.getInstance().handleNativeAdsShow(bean.adsEntity);
        }
    }

    int getPosition() {
        return position;
    }

    /** Tells the UI thread to show this slot's state when its app is among the changed downloads. */
    void updateDownloadState(List<MulitDownloadBean> beans) {
        for (MulitDownloadBean bean : beans) {
            // Beans without a package name are skipped; each match sends its own message.
            if (bean.getPkgName() != null && bean.getPkgName().equals(appBean.getPackageName())) {
                handler.obtainMessage(1, appBean).sendToTarget();
            }
        }
    }

    void showState(AppBean bean) {
        // A message still carries the bean from when it was sent, so state for a bean this slot no
        // longer shows is dropped.
        if (bean != appBean) {
            return;
        }
        MulitDownloadBean task = MulitDownloadManager.getInstance(context).findTask(bean);
        if (task == null) {
            buttonView.setText(R.string.detail_download);
            return;
        }
        switch (task.getDownloadState()) {
            case STATE_WAITING:
            case STATE_PREPARE:
            case STATE_DOWNING:
                // Waiting, preparing and downloading all show the progress formatted into the
                // label. A finished task offers install. Any other state shows the plain download
                // label.
                buttonView.setText(context.getString(R.string.detail_download_progress, task.getProgress()));
                break;
            case STATE_FINISH:
                buttonView.setText(R.string.download_action_install);
                break;
            default:
                buttonView.setText(R.string.detail_download);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // An SDK ad without an entity falls through to the plain branches. For an ad, the button
        // and the rest of the slot get different click responses.
        if (appBean.isAdsApp() && appBean.adsEntity != null) {
            CyAds.getInstance().handleNativeAdsClickEvent(appBean.adsEntity,
                    v == buttonView ? new AdWallClickResponse(this) : new AdClickResponse(this));
        } else if (v == buttonView) {
            download();
        } else {
            Intent intent = new Intent(context, AppDetailRefactorActivity.class);
            // The app id must parse as an int; a non-numeric id throws NumberFormatException here.
            intent.putExtra("position", Integer.parseInt(appBean.getAppId()));
            intent.putExtra("type", appBean.getMtypeCode());
            context.startActivity(intent);
        }
    }

    /** On mobile data, unless downloads are set to Wi-Fi only, the user confirms the download first. */
    private void download() {
        int netMode = PrefsHelper.getInt(context, PrefsHelper.PREFS_FILE, PrefKeys.NETWORK_MODE.key,
                PrefKeys.NETWORK_MODE.defaultValue.intValue());
        // Confirmation is asked only when both hold; any other network type downloads at once.
        if (ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE && netMode != 2) {
            new AlertDialog.Builder(context).setMessage(R.string.detail_download_confirm)
                    .setPositiveButton(R.string.detail_download, new RetryClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new DismissClickListener(this)).show();
        } else {
            AdsUtils.downloadApp(context, appBean, false, new NetworkStateToast(this));
        }
    }
}
