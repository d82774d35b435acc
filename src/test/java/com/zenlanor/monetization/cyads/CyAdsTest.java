/*
 * Robolectric tests that drive the CyAds singleton the way the app does and check three things:
 * what it posts to the local ad server (read back through stub.requests and decoded by sent), what
 * it writes to disk and preferences, and which callbacks it makes. Listener collects load outcomes
 * and Response collects tap routing in call order. load, ad, setOnline and installGooglePlay set
 * up each case. Every test calls drainAds before its first check, and the counts of recorded
 * requests include those the app start made itself.
 */
package com.zenlanor.monetization.cyads;

import static com.lorvotra.TestLorvotraApplication.drainAds;
import static com.lorvotra.TestLorvotraApplication.setAdsServer;
import static com.lorvotra.TestLorvotraApplication.stub;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvotra.R;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.stubs.AdsRoutes;
import com.lorvotra.stubs.StubServer;
import com.mopub.mobileads.MoPubView;
import com.zenlanor.monetization.cyads.cache.CacheManager;
import com.zenlanor.monetization.cyads.config.Config;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.interfaces.ICancelable;
import com.zenlanor.monetization.cyads.interfaces.INativeAdsClickResponse;
import com.zenlanor.monetization.cyads.nativeads.ICyNativeAdsListener;
import com.zenlanor.monetization.cyads.thread.ThreadManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The ad SDK as the app starts and calls it, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CyAdsTest {

    final Application app = RuntimeEnvironment.getApplication();
    final CyAds ads = CyAds.getInstance();

    /** Records what the SDK tells a page about its ads. */
    static class Listener implements ICyNativeAdsListener {
        /**
         * Holds either an Integer error code or the result entity, in arrival order, so load can
         * read element 0 and requestDelaysAndErrorsUploadedAtRestart can compare the whole list
         * with List.of(404).
         */
        final List<Object> results = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onAdsRequestFailed(int error) {
            results.add(error);
        }

        @Override
        public void onAdsRequestSucceed(NativeAdsResultEntity result) {
            results.add(result);
        }
    }

    /** Records how the SDK routes a tap. */
    static class Response implements INativeAdsClickResponse {
        /**
         * Kept in call order, because tapRoutedByCtype compares the whole list, including its
         * order, with the expected routing.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set by toGooglePlayBefore so that googlePlayTimeoutAndCancelAreClickErrors can cancel
         * the pending Play redirect.
         */
        ICancelable cancelable;

        public void toDetailPage(NativeCommonAdsEntity e) {
            calls.add("detail " + e.getCid());
        }

        public void toGooglePlayBefore(NativeCommonAdsEntity e, ICancelable c) {
            calls.add("before " + e.getCid());
            cancelable = c;
        }

        public void toGooglePlayResult(NativeCommonAdsEntity e, boolean ok, int code) {
            calls.add("result " + e.getCid() + " " + ok + " " + code);
        }

        public void toInnerWebView(NativeCommonAdsEntity e) {
            calls.add("inner " + e.getCid());
        }

        public void toOuterWebView(NativeCommonAdsEntity e) {
            calls.add("outer " + e.getCid());
        }
    }

    /** The JSON objects the SDK sent to a path of the ad server. */
    static List<JSONObject> sent(String path) throws Exception {
        // Decodes the "data" field of each request recorded for the path, in the order the server
        // received them.
        List<JSONObject> out = new ArrayList<>();
        for (StubServer.Request request : stub.requests(path)) {
            out.add(AdsRoutes.decode(request));
        }
        return out;
    }

    /**
     * Waits with drainAds so the callback has arrived, then casts the first outcome; an error code
     * (Integer) there fails with ClassCastException, and no callback at all fails with
     * IndexOutOfBoundsException.
     */
    NativeAdsResultEntity load(INativeAdsLoader loader) throws Exception {
        Listener listener = new Listener();
        loader.loadAds(listener, true);
        drainAds();
        return (NativeAdsResultEntity) listener.results.get(0);
    }

    /**
     * A linear search by cId; a missing row throws AssertionError carrying that cId, so the
     * failure names the ad that was not returned.
     */
    static NativeAppWallAdsEntity ad(NativeAdsResultEntity result, String cId) {
        for (NativeAppWallAdsEntity ad : result.getAppWallAdsList()) {
            if (ad.getCid().equals(cId)) {
                return ad;
            }
        }
        throw new AssertionError(cId);
    }

    /**
     * Captured only when going offline; setOnline(true) puts it back, so calling setOnline(true)
     * first would set null, which is the offline state here.
     */
    NetworkInfo saved;

    void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        if (!online) {
            saved = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? saved : null);
    }

    void installGooglePlay() {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        // Registers a package named com.android.vending so that the Play route is taken;
        // googlePlayTimeoutAndCancelAreClickErrors later removes it to test the no-Play case.
        shadowOf(app.getPackageManager()).installPackage(play);
    }

    /** The start fetches the config, applies and saves it; back in the foreground it is fetched again. */
    @Test
    public void startFetchesConfigAndRefreshesInForeground() throws Exception {
        drainAds();
        assertEquals("lorvotra", sent("/ads/config").get(0).getString("chId"));
        assertTrue(Config.getInstance().isPageIdValid("1005"));
        assertFalse(Config.getInstance().isPageIdValid("1234"));
        // The page ids are saved as one comma-separated string under "ads_config"; it holds 1005
        // but not 1234, matching the two isPageIdValid checks.
        assertEquals("1005,2005,1006,2006,9001",
                app.getSharedPreferences("ads_config", 0).getString("pageIds", null));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping, then starting again, takes the app to the background and back;
        // this second start is what makes the config count reach 2.
        main.pause().stop();
        main.start();
        drainAds();
        assertEquals(2, sent("/ads/config").size());
    }

    /** A page's loader requests its ads, caches them on disk, refreshes when shown again, is destroyed. */
    @Test
    public void nativeAdsLoadedCachedRefreshedAndDestroyed() throws Exception {
        drainAds();
        INativeAdsLoader loader = ads.createNativeAdsLoader("1005");
        NativeAdsResultEntity result = load(loader);
        assertEquals("Quick Notes", ad(result, "c-101").getName());
        // Index 1, because index 0 is the request the app start already made
        // (requestDelaysAndErrorsUploadedAtRestart reads it as the startup reqId).
        JSONObject request = sent("/ads/request").get(1);
        assertEquals("1005", request.getString("adId"));
        // The server copies the reqId it was sent into its answer, so this equality shows the
        // result belongs to this request.
        assertEquals(result.getReqId(), request.getString("reqId"));
        assertTrue(new File(CacheManager.getInstance(app).getAdsGlobalCacheDir(), "native_ads/1005.json").exists());
        // While the loader is not destroyed, asking again for the same page id returns the same
        // instance.
        assertSame(loader, ads.createNativeAdsLoader("1005"));

        loader.onVisibleChanged(true);
        drainAds();
        // Three requests: the start, the first load and the refresh that becoming visible
        // triggered.
        assertEquals(3, sent("/ads/request").size());

        ads.destroyNativeAdsLoader(loader);
        assertTrue(loader.canDestory());
        // Offline, a new request cannot reach the server, so the ads loaded below can only come
        // from native_ads/1005.json.
        setOnline(false);
        INativeAdsLoader again = ads.createNativeAdsLoader("1005");
        assertNotSame(loader, again);
        assertEquals("Quick Notes", ad(load(again), "c-101").getName());
        // Still 3, which proves the new loader served the cached file without sending a request.
        assertEquals(3, sent("/ads/request").size());
    }

    /** A load while the page's request is still queued joins it: one request, each listener told once. */
    @Test
    public void loadWhileRequestQueuedJoinsIt() throws Exception {
        drainAds();
        CountDownLatch gate = new CountDownLatch(1);
        // Occupies the native-ads executor with a task that waits on gate, so both loadAds calls
        // are made while the page's request is still queued behind it.
        ThreadManager.getInstance().executeNativeAdsRunnable(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }, false);
        INativeAdsLoader loader = ads.createNativeAdsLoader("1005");
        Listener first = new Listener();
        Listener second = new Listener();
        loader.loadAds(first, false);
        loader.loadAds(second, false);
        gate.countDown();
        drainAds();
        // Two requests: the start's request plus one for both loads; a second load that did not
        // join the first would make 3.
        assertEquals(2, sent("/ads/request").size());
        assertEquals(1, second.results.size());
    }

    /** A page id the config does not allow loads nothing and calls nobody back. */
    @Test
    public void pageIdNotInConfigLoadsNothing() throws Exception {
        drainAds();
        Listener listener = new Listener();
        ads.createNativeAdsLoader("1234").loadAds(listener, true);
        drainAds();
        assertTrue(listener.results.isEmpty());
        // Only the start's request is recorded, so the rejected page id never reached the network.
        assertEquals(1, sent("/ads/request").size());
    }

    /** An ad row shown reports its impression and tracking url once until the next restart. */
    @Test
    public void impressionReportedOncePerRestart() throws Exception {
        drainAds();
        NativeAppWallAdsEntity shown = ad(load(ads.createNativeAdsLoader("1005")), "c-101");
        ads.handleNativeAdsShow(shown);
        // The second show of the same row is dropped, so one /ads/show report is sent below.
        ads.handleNativeAdsShow(shown);
        drainAds();
        assertEquals(1, sent("/ads/show").size());
        assertEquals("ck-1005-1", sent("/ads/show").get(0).getString("clickId"));
        // The impression goes to the ad's impUrl as a plain query parameter rather than a Base64
        // data field, so it is read with param and not with sent.
        assertEquals("c-101", stub.requests("/ads/imp").get(0).param("cId", null));

        // Restarting clears the once-per-row record, so showing the same row again sends a second
        // report.
        ads.appRestarted(true);
        ads.handleNativeAdsShow(shown);
        drainAds();
        assertEquals(2, sent("/ads/show").size());
    }

    /** A tap is reported and routed by ctype: detail page, Google Play redirect, in-app page, browser. */
    @Test
    public void tapRoutedByCtype() throws Exception {
        installGooglePlay();
        drainAds();
        NativeAdsResultEntity result = load(ads.createNativeAdsLoader("1005"));
        Response response = new Response();
        ads.handleNativeAdsClickEvent(ad(result, "c-101"), response);
        ads.handleNativeAdsClickEvent(ad(result, "c-103"), response);
        ads.handleNativeAdsClickEvent(ad(result, "c-104"), response);
        // c-104 opens the system browser on the ad's landing URL; the server's answer turns the
        // relative "/ads/land?cId=c-104" into stub.url() plus that path.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(stub.url() + "/ads/land?cId=c-104", browser.getDataString());

        ads.handleNativeAdsClickEvent(ad(result, "c-102"), response);
        assertEquals(stub.url() + "/ads/go?id=com.example.weather", shadowOf(ads.mWebView).getLastLoadedUrl());
        shadowOf(ads.mWebView).getWebViewClient()
                .shouldOverrideUrlLoading(ads.mWebView, "market://details?id=com.example.weather");
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.weather", play.getDataString());
        assertEquals("com.android.vending", play.getPackage());
        // Running 20 s of main-looper time lets the 20-second timeout fire if it were still
        // pending; the single "result c-102 true 1" shows that the redirect's success stopped it.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertEquals(List.of("detail c-101", "inner c-103", "outer c-104", "before c-102", "result c-102 true 1"),
                response.calls);
        drainAds();
        // One click report for each of the four taps; the first report is the first tap, c-101.
        assertEquals(4, sent("/ads/click").size());
        assertEquals("c-101", sent("/ads/click").get(0).getString("cId"));
    }

    /** The Play redirect times out after 20 s or is cancelled; both are click errors; no Play, no redirect. */
    @Test
    public void googlePlayTimeoutAndCancelAreClickErrors() throws Exception {
        installGooglePlay();
        drainAds();
        NativeAppWallAdsEntity playAd = ad(load(ads.createNativeAdsLoader("1005")), "c-102");
        Response response = new Response();
        ads.handleNativeAdsClickEvent(playAd, response);
        // At 19 s only toGooglePlayBefore has been called.
        shadowOf(Looper.getMainLooper()).idleFor(19, TimeUnit.SECONDS);
        assertEquals(List.of("before c-102"), response.calls);
        // The 20th second fires the timeout, giving ok false and code 0.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("result c-102 false 0", response.calls.get(1));

        ads.handleNativeAdsClickEvent(playAd, response);
        response.cancelable.cancel();
        assertTrue(response.cancelable.isCanceled());
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        // Three calls: the first redirect's before and result, then this second before; the
        // cancelled redirect reports no result even after 20 s.
        assertEquals(3, response.calls.size());
        shadowOf(app.getPackageManager()).removePackage("com.android.vending");
        ads.handleNativeAdsClickEvent(playAd, response);
        // Without Play installed, a Play ad's tap calls none of the response methods.
        assertEquals(3, response.calls.size());
        drainAds();
        ads.appRestarted(true);
        drainAds();
        // Click errors are uploaded only at a restart, so the batch is read after appRestarted and
        // a second drain.
        JSONObject errors = sent("/ads/error/click").get(0);
        assertEquals("2", errors.getJSONArray("data").getJSONObject(0).getString("errorCode"));
        assertEquals("4", errors.getJSONArray("data").getJSONObject(1).getString("errorCode"));
        assertEquals("com.example.weather", errors.getJSONArray("data").getJSONObject(1).getString("errorData"));
    }

    /** An app-reported click error is kept while offline and uploaded once, intact, at the next online restart. */
    @Test
    public void clickErrorUploadedOnceAtNextOnlineRestart() throws Exception {
        drainAds();
        NativeAppWallAdsEntity clicked = ad(load(ads.createNativeAdsLoader("1005")), "c-101");
        // 300 copies of a five-character string give 1500 characters; each character takes 3 bytes
        // in UTF-8, so 4500 bytes pass through Base64 and back, and the equality check below shows
        // none were lost or altered.
        String msg = "下载失败€".repeat(300);
        ads.handleNativeAdsClickError(clicked, "AppDetail", msg);
        drainAds();
        setOnline(false);
        ads.appRestarted(true);
        drainAds();
        // Offline, the restart sends nothing and keeps the error for later.
        assertTrue(stub.requests("/ads/error/click").isEmpty());
        setOnline(true);
        ads.appRestarted(true);
        drainAds();
        assertEquals(1, sent("/ads/error/click").size());
        JSONObject error = sent("/ads/error/click").get(0).getJSONArray("data").getJSONObject(0);
        // The error carries the clickId of the c-101 row, which ties it to that ad's click.
        assertEquals("ck-1005-1", error.getString("clickId"));
        assertEquals("AppDetail", error.getString("errorCode"));
        assertEquals(msg, error.getString("errorData"));
    }

    /** The startup image ad is fetched and its image cached; the main screen shows it at the next start and reports it. */
    @Test
    public void startupImageAdShownAtNextStart() throws Exception {
        drainAds();
        // Right after the first start no startup image ad is ready; the appRestarted below fetches
        // one.
        assertFalse(ads.getStartUpAdsLoader().isReady());
        ads.appRestarted(true);
        drainAds();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View startup = main.findViewById(R.id.main_startup_ads);
        assertEquals(View.VISIBLE, startup.getVisibility());
        // The cached image file is compared byte for byte with the image the server sent.
        assertArrayEquals(Files.readAllBytes(StubServer.dataFile("ads-splash.png").toPath()),
                Files.readAllBytes(new File(ads.getStartUpAdsLoader().getImagePath()).toPath()));
        drainAds();
        assertEquals("ck-9001-1", sent("/ads/show").get(0).getString("clickId"));
        // Showing the startup ad uses it up, so it is no longer ready.
        assertFalse(ads.getStartUpAdsLoader().isReady());
        startup.performClick();
        assertEquals(View.GONE, startup.getVisibility());
    }

    /** The main screen's banner loads into its container, which it shows; the config lets it be closed. */
    @Test
    public void bannerLoadsIntoContainer() throws Exception {
        drainAds();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup banner = controller.get().findViewById(R.id.main_ads_banner);
        // Running the main looper lets the banner's posted work finish, after which a MoPubView is
        // the container's first child.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.getChildAt(0) instanceof MoPubView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        controller.get().findViewById(R.id.main_ads_banner_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        controller.pause().stop().destroy();
        // Destroying the activity leaves the banner view inside its container.
        assertEquals(1, banner.getChildCount());

        assertFalse(ads.createBannerAdsLoader("banner-detail").isBannerCanClosed());
        FrameLayout container = new FrameLayout(app);
        ads.createBannerAdsLoader("banner-other").loadAds(container);
        // For this id nothing is added to the container.
        assertEquals(0, container.getChildCount());
    }

    /** Switching pages shows the interstitial once; a tap closes it. */
    @Test
    public void interstitialShownOnceOnPageSwitch() throws Exception {
        drainAds();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ads.showInterstitialAdsIfNeed(page);
        // Before any restart no interstitial is ready, so nothing is shown.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        ads.appRestarted(true);
        drainAds();
        ads.showInterstitialAdsIfNeed(page);
        ads.showInterstitialAdsIfNeed(page);
        // Two calls after the restart show only one dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Request delays and request errors are recorded and uploaded at the next restart. */
    @Test
    public void requestDelaysAndErrorsUploadedAtRestart() throws Exception {
        drainAds();
        // The /down prefix has no route, so page 2005's request fails and the listener receives
        // 404.
        setAdsServer(app, stub.url() + "/down");
        Listener listener = new Listener();
        ads.createNativeAdsLoader("2005").loadAds(listener, true);
        drainAds();
        assertEquals(List.of(404), listener.results);
        // The server is restored before the restart so that the delay and error uploads reach
        // recorded routes.
        setAdsServer(app, stub.url());
        ads.appRestarted(true);
        drainAds();
        // The failed request went to /down/ads/request, so index 0 here is still the start's
        // request, whose reqId the delay report carries.
        String startupReqId = sent("/ads/request").get(0).getString("reqId");
        assertEquals(startupReqId, sent("/ads/error/delay").get(0).getJSONArray("data").getJSONObject(0).getString("reqId"));
        assertEquals("404", sent("/ads/error/request").get(0).getJSONArray("data").getJSONObject(0).getString("errorCode"));
    }
}
