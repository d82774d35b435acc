/*
 * Taps rows, grid cells and their download buttons in the list tabs under Robolectric and checks
 * what follows: the started activity's intent, dialogs, toasts, download manager tasks and
 * requests logged by the stub server. Each test opens a tab through ListTabs, waits until its
 * asynchronously loaded bean list has the size of the stub reply, then picks views by position.
 * The network preference and ConnectChangeReceiver's state stay in effect for every later tap, so
 * a test changes them only after the taps that need the defaults.
 */
package com.lorvotra.apps;

import static com.lorvotra.fragment.ListTabs.row;
import static com.lorvotra.fragment.ListTabs.rowsOf;
import static com.lorvotra.fragment.ListTabs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.activity.AppWebviewDetailActivity;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.AppBean;
import com.lorvotra.fragment.AppGridFragment;
import com.lorvotra.fragment.AppListFragment;
import com.lorvotra.fragment.ListTabs;
import com.lorvotra.fragment.SimpleListFragment;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.stubs.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Taps on the rows and cells of the list tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppRowsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * commit writes the preference synchronously, so the very next tap already sees it; the tests
     * pass 2 to make taps refuse and 1 to go back.
     */
    private void setNetworkSetting(int setting) {
        app.getSharedPreferences("LorvotraPrefsFile", Context.MODE_PRIVATE).edit().putInt("network_setting", setting).commit();
    }

    /**
     * Linear scan for the bean whose ad entity has the given cid, skipping beans without one, so
     * the test's row index follows wherever the reply places that ad; an unknown cid fails the
     * test with an AssertionError naming it.
     */
    private static int indexOf(List<AppBean> beans, String cId) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).adsEntity != null && beans.get(i).adsEntity.getCid().equals(cId)) {
                return i;
            }
        }
        throw new AssertionError(cId);
    }

    /** The download records the statistics server got. */
    private String downloadRecords() {
        StringBuilder records = new StringBuilder();
        // Joins the data params of only those statistics requests whose eventid matches, so a
        // contains check finds a package in any of them; with none logged the result is an empty
        // string.
        for (StubServer.Request request : stub.server.requests("/statistics.htm")) {
            if ("1000106".equals(request.params.get("eventid"))) {
                records.append(request.params.get("data"));
            }
        }
        return records.toString();
    }

    /**
     * Each call pops one intent from the application's shadow, so calls must follow the order of
     * the taps; the class check fails the test if a different activity started.
     */
    private Intent started(Class<?> activity) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A row tap opens the app's detail with its id, type and page extras and sets its stat path; Wi-Fi only refuses on mobile data. */
    @Test
    public void rowTapOpensDetail() throws Exception {
        Fragment apps = ListTabs.open(AppListFragment.class);
        final List<AppBean> beans = ListTabs.appsOf(apps);
        waitFor(() -> beans.size() == 11);
        row(rowsOf(apps), 2).performClick();
        Intent detail = started(AppDetailRefactorActivity.class);
        assertEquals(102, detail.getIntExtra("position", 0));
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals("Apps", detail.getStringExtra("currentPage"));
        assertEquals("Apps_Detail", detail.getStringExtra("nextPage"));
        assertEquals("Apps,AppList,11,3,,,,", beans.get(2).getStatPath());
        // The first tap ran with the receiver at network type 0 and the default setting; changing
        // only the setting to 2 makes the same tap start nothing and show the Wi-Fi only toast.
        assertEquals(0, ConnectChangeReceiver.getNetworkType());
        setNetworkSetting(2);
        row(rowsOf(apps), 2).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Downloads are set to Wi-Fi only", ShadowToast.getTextOfLatestToast());
    }

    /** Ad rows and ad cells go through the ad SDK: ctype 1 the detail page with the ad's extras, 3 the in-app page, 2 the Play dialog until its timeout. */
    @Test
    public void adTapsAreRoutedByCtype() throws Exception {
        // Installs a package named com.android.vending in the shadow package manager before the
        // ctype 2 tap below.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(play);
        Fragment list = ListTabs.show(AppListFragment.newInstance(new AppListFragment(), "apps", null, "1005"));
        final List<AppBean> beans = ListTabs.appsOf(list);
        // Waits for all 14 beans, ads included, before rows are looked up by cid.
        waitFor(() -> beans.size() == 14);
        // c-101 takes the ctype 1 path: a detail page carrying the ad's package, the ads flag and
        // its click id.
        row(rowsOf(list), indexOf(beans, "c-101")).performClick();
        Intent detail = started(AppDetailRefactorActivity.class);
        assertEquals("com.example.notes", detail.getStringExtra("_pname"));
        assertTrue(detail.getBooleanExtra("isAdsApp", false));
        assertEquals("ck-1005-1", detail.getStringExtra("ads_clickId"));
        row(rowsOf(list), indexOf(beans, "c-103")).performClick();
        assertEquals(stub.server.url() + "/ads/land?cId=c-103",
                started(AppWebviewDetailActivity.class).getStringExtra("url"));
        // c-102 is tapped on its button layout; the progress dialog it shows closes only after
        // idleFor moves the main looper clock 20 seconds ahead.
        row(rowsOf(list), indexOf(beans, "c-102")).findViewById(R.id.button_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        // In the grid, cell 0 is an ad: a tap on the cell and a tap on its button text both open a
        // detail page.
        Fragment top = ListTabs.open(AppGridFragment.class);
        final List<AppBean> cells = ListTabs.appsOf(top);
        waitFor(() -> cells.size() == 10);
        View ad = row(rowsOf(top), 0);
        ad.performClick();
        assertEquals("com.example.racer", started(AppDetailRefactorActivity.class).getStringExtra("_pname"));
        ad.findViewById(R.id.button_text).performClick();
        assertEquals("ck-2006-1", started(AppDetailRefactorActivity.class).getStringExtra("ads_clickId"));
        // Cell 1 is a plain app, so its detail carries position 101 instead of ad extras.
        row(rowsOf(top), 1).performClick();
        Intent cell = started(AppDetailRefactorActivity.class);
        assertEquals(101, cell.getIntExtra("position", 0));
        // its detail is the cell's app
        final View shown = AppDetailTest.open(cell).findViewById(R.id.main_fragment_container);
        // The detail loads its own data, so waitFor polls until the texts start with the cell's
        // title and the | separator that texts() puts after each text.
        waitFor(() -> AppDetailTest.texts(shown).startsWith(cells.get(1).getTitle() + "|"));
    }

    /** On mobile data a download asks first, then is queued and recorded; with Wi-Fi only or no network a toast tells why not. */
    @Test
    public void rowDownloadConfirmsOnMobileData() throws Exception {
        Fragment games = ListTabs.open(SimpleListFragment.class);
        final List<AppBean> beans = ListTabs.appsOf(games);
        // Under the default network state the first tap on row 0's download button asks for mobile
        // data confirmation instead of downloading.
        waitFor(() -> beans.size() == 10);
        View button = row(rowsOf(games), 0).findViewById(R.id.button_layout);
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You are on mobile data. Download anyway?", shadowOf(dialog).getMessage().toString());
        // Negative closes the dialog and queues nothing; idle runs pending main looper work before
        // the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ListTabs.idle();
        assertFalse(dialog.isShowing());
        assertNull(MulitDownloadManager.getInstance(app).findTask(beans.get(0)));
        // Confirming a second tap queues the task, and the record later sent to the statistics
        // server names the app's package, so it is polled for.
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListTabs.idle();
        assertNotNull(MulitDownloadManager.getInstance(app).findTask(beans.get(0)));
        waitFor(() -> downloadRecords().contains("com.example.game1"));

        Fragment top = ListTabs.open(AppGridFragment.class);
        final List<AppBean> cells = ListTabs.appsOf(top);
        waitFor(() -> cells.size() == 10);
        // Grid cells download through button_text, list rows through button_layout; the same
        // confirmation queues cell 2's app.
        row(rowsOf(top), 2).findViewById(R.id.button_text).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListTabs.idle();
        assertNotNull(MulitDownloadManager.getInstance(app).findTask(cells.get(2)));

        int dialogs = ShadowDialog.getShownDialogs().size();
        // With setting 2 on mobile data, both a row and a cell show the no network toast and open
        // no dialog; the reset between them keeps the first toast from passing the second check.
        setNetworkSetting(2);
        row(rowsOf(games), 1).findViewById(R.id.button_layout).performClick();
        assertEquals("No network, please retry", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        row(rowsOf(top), 3).findViewById(R.id.button_text).performClick();
        assertEquals("No network, please retry", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(MulitDownloadManager.getInstance(app).findTask(beans.get(1)));
        // Back at setting 1, removing the active network and pushing that through update turns the
        // refusal into the connect toast.
        setNetworkSetting(1);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ConnectChangeReceiver.update(app);
        row(rowsOf(games), 1).findViewById(R.id.button_layout).performClick();
        assertEquals("Please connect to the Internet", ShadowToast.getTextOfLatestToast());
    }

    /** A download's states reach the rows and cells that show its app, through their handlers, up to "Install". */
    @Test
    public void rowsAndCellsFollowDownloadStates() throws Exception {
        // With Wi-Fi connected and pushed to the receiver, the button below starts the download
        // with no confirmation to answer.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ConnectChangeReceiver.update(app);
        // Both tabs are loaded first so each has views to follow the download; grid cell 1 shows
        // the app of list row 0.
        final Fragment top = ListTabs.open(AppGridFragment.class);
        waitFor(() -> ListTabs.appsOf(top).size() == 10);
        final Fragment apps = ListTabs.open(AppListFragment.class);
        waitFor(() -> ListTabs.appsOf(apps).size() == 11);
        assertEquals("Download", ListTabs.text(row(rowsOf(apps), 0), R.id.button_text));
        row(rowsOf(apps), 0).findViewById(R.id.button_layout).performClick();
        // The row and the cell must each reach Install, with the row's progress bar hidden by
        // then.
        waitFor(() -> "Install".equals(ListTabs.text(row(rowsOf(apps), 0), R.id.button_text)));
        waitFor(() -> "Install".equals(ListTabs.text(row(rowsOf(top), 1), R.id.button_text)));
        assertEquals(View.GONE, row(rowsOf(apps), 0).findViewById(R.id.progress_bar).getVisibility());
    }
}
