/*
 * Exercises the ad bar on the app detail screen against the shared stub server that the test
 * application runs. Each test points the hosts at that stub, opens detail position 201 of type 2,
 * and waits until the bar's texts start with the SDK ad. The tests then check the bar's contents
 * and request, how taps route by ctype, and the failure panel and its retry when the host cannot
 * be reached. They also cover the mobile-data confirm and the Wi-Fi only refusal for downloads,
 * and how the view reacts to a failed or empty result while Wi-Fi only is set on mobile data.
 */
package com.lorvotra.view.ads;

import static com.lorvotra.apps.AppDetailTest.open;
import static com.lorvotra.apps.AppDetailTest.texts;
import static com.lorvotra.apps.AppDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.TestLorvotraApplication;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.activity.AppWebviewDetailActivity;
import com.lorvotra.fragment.AppDetailFragment;
import com.lorvotra.apps.RecommendPanel;
import com.lorvotra.download.DownloadState;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.reciver.ConnectChangeReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The ad bar under the app on the detail screen, against the stub backend and ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class NativeAdsViewTest {

    final Application app = RuntimeEnvironment.getApplication();
    AppDetailRefactorActivity activity;

    /**
     * Runs before each test, so each one starts on the stub whatever host an earlier test left
     * behind.
     */
    @Before
    public void pointHosts() {
        StubServerRule.pointHostsAt(app, TestLorvotraApplication.stub.url());
    }

    /**
     * Gives an empty string while the bar view is absent, so the waitFor conditions can call
     * startsWith without a null check.
     */
    String bar() {
        View bar = activity.findViewById(R.id.detail_ads_bar);
        return bar == null ? "" : texts(bar);
    }

    /**
     * The detail list's adapter is the RecommendPanel, which holds the ad view.
     */
    NativeAdsView adsView() {
        return ((RecommendPanel) ((android.widget.ListView) activity.findViewById(R.id.detail_list)).getAdapter()).adsView;
    }

    void openChess() throws Exception {
        activity = open(new Intent().putExtra("position", 201).putExtra("type", 2));
        // The bar is ready once its first entry is the SDK ad with its Ad label and Download
        // button.
        waitFor(() -> bar().startsWith("Street Racer|Ad|Download|"));
    }

    @Test
    public void barShowsThreeAppsWithTheSdkAdAndTapsRouteByCtype() throws Exception {
        openChess();
        assertEquals("Street Racer|Ad|Download|Block Tower|Download|Word Hunt|Download|", bar());
        // Three ad apps, matching the three entries shown in the bar.
        assertEquals(3, adsView().appBean.adsApps.size());
        // The first recommend request carried appVersion 1.0.
        assertEquals("1.0", TestLorvotraApplication.stub.requests("/json/recommend").get(0).params.get("appVersion"));

        // ctype 1: the ad app's detail screen, with the ad's values
        activity.findViewById(R.id.ads_slot_one).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailRefactorActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.racer", detail.getStringExtra("_pname"));
        assertTrue(detail.getBooleanExtra("isAdsApp", false));
        assertEquals("ck-2006-1", detail.getStringExtra("ads_clickId"));
        // a store app: its detail by id
        activity.findViewById(R.id.ads_slot_two).performClick();
        // The second slot is the store app Block Tower; it opens by detail position 202.
        assertEquals(202, shadowOf(activity).getNextStartedActivity().getIntExtra("position", 0));
        // ctype 3: the ad's page in the app
        AdItem ad = adsView().adItems.get(0);
        // Changes the first item's ad entity in place, so the same slot can be routed differently
        // without new server data.
        ad.appBean.adsEntity.setCtype(3);
        ad.appBean.adsEntity.setUrl("http://127.0.0.1:1/land");
        ad.slotView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebviewDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/land", page.getStringExtra("url"));
        // ctype 2 with Google Play: a progress dialog whose cancel stops the redirect
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(play);
        ad.appBean.adsEntity.setCtype(2);
        // The button, not the slot, takes the ctype 2 path.
        ad.buttonView.performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        assertTrue(!dialog.isShowing());
    }

    /**
     * Sets the shadowed active network, then has the receiver re-read it, so the stored network
     * type follows.
     */
    void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        ConnectChangeReceiver.update(app);
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheBar() throws Exception {
        openChess();
        // to another app's detail and back, while the server cannot be reached
        waitFor(() -> activity.findViewById(R.id.similar_left) != null && texts(
                (View) activity.findViewById(R.id.similar_left).getParent()).contains("Block Tower|"));
        com.lorvotra.apps.AppDetailTest.tap((View) activity.findViewById(R.id.similar_left).getParent(), "Block Tower");
        waitFor(() -> texts(activity.findViewById(R.id.main_fragment_container)).startsWith("Block Tower|"));
        // Port 1 is unreachable, and the host is switched before going back so that the bar's
        // reload fails.
        StubServerRule.pointHostsAt(app, "http://127.0.0.1:1");
        activity.onBackPressed();
        waitFor(() -> bar().equals("Loading failed. Tap to retry|"));
        // a late redraw of the page (the similar apps' ads) keeps the retry
        adsView().adapter.notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Loading failed. Tap to retry|", bar());
        // The stub is restored before the retry tap, so the reload can succeed.
        StubServerRule.pointHostsAt(app, TestLorvotraApplication.stub.url());
        activity.findViewById(R.id.tv_reloading).performClick();
        waitFor(() -> bar().startsWith("Street Racer|Ad|Download|Block Tower|"));
    }

    @Test
    public void downloadOnMobileDataAsksFirstThenShowsItsStateAndWifiOnlyRefuses() throws Exception {
        // Mobile data is set before the screen opens, so the first download tap asks for
        // confirmation.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        openChess();
        final AdItem tiles = adsView().adItems.get(1);
        tiles.buttonView.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!confirm.isShowing());
        // The button reading Install marks the download as finished; the task's state is then
        // checked directly.
        waitFor(() -> "Install".contentEquals(tiles.buttonView.getText()));
        assertEquals(DownloadState.STATE_FINISH,
                MulitDownloadManager.getInstance(app).findTask(tiles.appBean).getDownloadState());

        app.getSharedPreferences("LorvotraPrefsFile", Context.MODE_PRIVATE).edit().putInt("network_setting", 2).commit();
        adsView().adItems.get(2).buttonView.performClick();
        // No new dialog opened: the latest is still the earlier confirm, and a toast is shown
        // instead.
        assertEquals(confirm, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No network, please retry", ShadowToast.getTextOfLatestToast());
        // The refused download left no task in the manager.
        assertEquals(null, MulitDownloadManager.getInstance(app).findTask(adsView().adItems.get(2).appBean));
    }

    @Test
    public void onWifiOnlyMobileDataAFailureOffersNoRetryAndAnEmptyAnswerHidesTheBar() throws Exception {
        openChess();
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.getSharedPreferences("LorvotraPrefsFile", Context.MODE_PRIVATE).edit().putInt("network_setting", 2).commit();
        // With Wi-Fi only set on mobile data, this result leaves the bar with no texts and no
        // retry prompt.
        adsView().applyRequestResult(65537);
        assertEquals("", bar());
        // An empty app list with code 1 hides the bar completely rather than leaving it empty.
        new AdsDataCallback(adsView()).onResult(new java.util.ArrayList<com.lorvotra.entity.AppBean>(), 1);
        assertEquals(View.GONE, activity.findViewById(R.id.detail_ads_bar).getVisibility());
    }
}
