package com.lorvotra;

import android.content.Context;

import com.lorvotra.stubs.StubServer;
import com.zenlanor.monetization.cyads.thread.ThreadManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app of every Robolectric test (Robolectric takes the "Test" class beside the manifest's
 * Application): the stub server runs and the hosts point at it before the app starts. The ad SDK's
 * singletons of an earlier test are dropped first, so each test starts the SDK afresh.
 */
public class TestLorvotraApplication extends LorvotraApplication {

    public static StubServer stub;

    @Override
    public void onCreate() {
        try {
            if (stub == null) {
                stub = StubServer.start();
            }
            drainAds();
            String[][] singletons = {{"CyAds", "sInstance"}, {"config.Config", "sInstance"},
                    {"abnormalmanager.AbnormalManager", "sInstance"}, {"cache.CacheManager", "sInstance"},
                    {"StartupAdsLoader", "instance"}};
            for (String[] singleton : singletons) {
                java.lang.reflect.Field f = Class.forName("com.zenlanor.monetization.cyads." + singleton[0])
                        .getDeclaredField(singleton[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
            // FileProvider caches its roots statically, and each test has new storage folders
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        stub.received.clear();
        setAdsServer(this, stub.url());
        StubServerRule.pointHostsAt(this, stub.url());
        super.onCreate();
    }

    /** The ad SDK's server setting. */
    public static void setAdsServer(Context context, String url) {
        context.getSharedPreferences("ads_config", MODE_PRIVATE).edit().putString("adsServer", url).commit();
    }

    /** Waits until the ad SDK's worker threads have run what was queued, in the order work flows. */
    public static void drainAds() throws InterruptedException {
        final ThreadManager tm = ThreadManager.getInstance();
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            Runnable marker = done::countDown;
            switch (i) {
                case 0: tm.exexuteRunnable(marker); break;
                case 1: tm.executeNativeAdsRunnable(marker, false); break;
                case 2: tm.executeClickShowRunnable(marker); break;
                default: tm.executeErrorReportRunnable(marker);
            }
            if (!done.await(30, TimeUnit.SECONDS)) {
                throw new IllegalStateException("ad SDK worker still busy");
            }
        }
    }
}
