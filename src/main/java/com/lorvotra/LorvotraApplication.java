package com.lorvotra;

import android.app.Application;

import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.statistic.StatConfig;

public class LorvotraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StatConfig.context = this;
        ConnectChangeReceiver.update(this);
    }
}
