package com.zenlanor.monetization.cyads;

import android.app.Application;

import com.lorvotra.LorvotraApplication;
import com.lorvotra.stubs.AdsRoutes;
import com.lorvotra.stubs.StubServer;
import com.zenlanor.monetization.cyads.abnormalmanager.AbnormalManager;
import com.zenlanor.monetization.cyads.cache.CacheManager;
import com.zenlanor.monetization.cyads.config.Config;
import com.zenlanor.monetization.cyads.thread.ThreadManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The app as it starts, with the ad server setting pointed at the stub server first. The SDK's
 * singletons of an earlier test are dropped, so each test starts the SDK afresh.
 */
public class AdsTestApplication extends LorvotraApplication {

    static StubServer stub;

    @Override
    public void onCreate() {
        try {
            if (stub == null) {
                stub = StubServer.start();
            }
            dropSdk();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        stub.received.clear();
        setServer(this, stub.url());
        super.onCreate();
    }

    /** Lets the SDK's workers finish and drops its singletons, so the next start builds them anew. */
    static void dropSdk() throws Exception {
        drain();
        for (Class<?> c : new Class<?>[] {CyAds.class, Config.class, AbnormalManager.class, CacheManager.class, StartupAdsLoader.class}) {
            java.lang.reflect.Field f = c.getDeclaredField(c == StartupAdsLoader.class ? "instance" : "sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    static void setServer(Application app, String url) {
        app.getSharedPreferences("ads_config", MODE_PRIVATE).edit().putString("adsServer", url).commit();
    }

    /** Waits until the SDK's worker threads have run what was queued, in the order work flows. */
    static void drain() throws InterruptedException {
        final ThreadManager tm = ThreadManager.getInstance();
        List<Consumer<Runnable>> queues = new ArrayList<>();
        queues.add(tm::exexuteRunnable);
        queues.add(r -> tm.executeNativeAdsRunnable(r, false));
        queues.add(tm::executeClickShowRunnable);
        queues.add(tm::executeErrorReportRunnable);
        for (Consumer<Runnable> queue : queues) {
            CountDownLatch done = new CountDownLatch(1);
            queue.accept(done::countDown);
            if (!done.await(30, TimeUnit.SECONDS)) {
                throw new IllegalStateException("SDK worker still busy");
            }
        }
    }

    /** The JSON objects the SDK sent to a path of the ad server. */
    static List<JSONObject> sent(String path) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (StubServer.Request request : stub.requests(path)) {
            out.add(AdsRoutes.decode(request));
        }
        return out;
    }
}
