/*
 * Sets up process-wide state at start: initialises the ad SDK with the device UUID and channel id,
 * reports a start to it, registers foreground tracking for later returns, stores the statistics
 * context and refreshes connectivity.
 */
package com.lorvotra;

import android.app.Application;

import com.lorvotra.request.DeviceInfoHelper;
import com.zenlanor.monetization.cyads.CyAds;

import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.statistic.StatConfig;

public class LorvotraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CyAds.getInstance().initCyAds(this, DeviceInfoHelper.getInstance(this).getUuid(), getString(R.string.ads_channel_id), true);
        CyAds.getInstance().appRestarted(true);
        registerActivityLifecycleCallbacks(new AdsForegroundCallbacks());
        StatConfig.context = this;
        ConnectChangeReceiver.update(this);
    }
}
