package com.lorvotra;

import android.app.Application;
import android.provider.Settings;

import com.zenlanor.monetization.cyads.CyAds;

import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.statistic.StatConfig;

public class LorvotraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StatConfig.context = this;
        ConnectChangeReceiver.update(this);
        CyAds.getInstance().initCyAds(this, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), getString(R.string.ads_channel_id), true);
        CyAds.getInstance().appRestarted(true);
        registerActivityLifecycleCallbacks(new AdsForegroundCallbacks());
    }
}
