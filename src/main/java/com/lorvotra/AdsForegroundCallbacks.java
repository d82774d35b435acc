package com.lorvotra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenlanor.monetization.cyads.CyAds;

/**
 * Tells the ad SDK each time the app comes back to the foreground: no activity of the app was
 * started, and one starts again.
 */
final class AdsForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    private int started;
    private boolean wasInBackground;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && wasInBackground) {
            CyAds.getInstance().appRestarted(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
