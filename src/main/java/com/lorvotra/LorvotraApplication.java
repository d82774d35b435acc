package com.lorvotra;

import android.app.Application;

public class LorvotraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
