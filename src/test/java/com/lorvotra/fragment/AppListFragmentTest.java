/*
 * Drives the main screen's list fragments against the stub server through ListTabs. Each tab shows
 * its first page, and footer clicks load further pages until the footer reads "No more apps". The
 * error, empty and reload panels are tested by switching the network off through the shadow
 * ConnectivityManager. Installs are faked by adding a package to the shadow PackageManager and
 * broadcasting ACTION_PACKAGE_ADDED, after which the matching row must show status 0 and "Open".
 * The stub server's request logs prove the page parameters and that an ad impression is reported
 * just once, and the ads tab test checks the intents a tap starts.
 */
package com.lorvotra.fragment;

import static com.lorvotra.fragment.ListTabs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.activity.AppWebviewDetailActivity;
import com.lorvotra.entity.AppBean;
import com.lorvotra.stubs.AdsRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list tabs of the main screen: their pages, and just-installed apps marked in them. */
@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The apps tab shows its first page with the page's ad (not installed, its impression reported once), then the footer's next page, then no more. */
    @Test
    public void appsTabPagesThroughItsList() throws Exception {
        final AppListFragment apps = ListTabs.open(AppListFragment.class);
        // Eleven rows: the page's apps plus the ad at position 1.
        waitFor(() -> apps.appList.size() == 11);
        assertEquals(View.GONE, apps.loadingView.getVisibility());
        assertTrue(apps.appList.get(1).isAds());
        assertEquals("Pro Camera", apps.appList.get(1).getTitle());
        // ListTabs.row lays the list out first, so the ad row's button view exists and can be
        // read.
        assertEquals("Download", ListTabs.text(ListTabs.row(apps.listView, 1), R.id.button_text));
        waitFor(() -> stub.server.requests("/ads/show").size() == 1);
        apps.footer.performClick();
        waitFor(() -> apps.appList.size() == 13);
        assertEquals("More", apps.footer.getText().toString());
        // The next-page request carries nextid 110.
        assertEquals("110", stub.server.requests("/json/applist").get(0).params.get("nextid"));
        apps.footer.performClick();
        waitFor(() -> "No more apps".equals(apps.footer.getText().toString()));
        // The first page came from /json/apps with t set to the tab name "apps".
        assertEquals("apps", stub.server.requests("/json/apps").get(0).params.get("t"));
        // Laying out row 1 again must not report the impression again, so the count stays at 1.
        ListTabs.row(apps.listView, 1);
        assertEquals(1, stub.server.requests("/ads/show").size());
        // The click id is decoded from the logged impression request.
        assertEquals("ck-1006-1", AdsRoutes.decode(stub.server.requests("/ads/show").get(0)).getString("clickId"));
    }

    /** Each other list tab pages through its list to its end, its footer driven by its own callbacks. */
    @Test
    public void everyListTabPagesToItsEnd() throws Exception {
        // The two numbers are the rows after the first page and after the next one. For the
        // category tab both are 6, so its footer click adds no rows.
        pageToEnd(ListTabs.open(SimpleListFragment.class), 10, 12);
        pageToEnd(ListTabs.open(CategoryListFragment.class), 6, 6);
        pageToEnd(ListTabs.open(PagedFragment.class), 10, 16);
        pageToEnd(ListTabs.open(ChildFragment.class), 10, 12);
        final AppGridFragment top = ListTabs.open(AppGridFragment.class);
        waitFor(() -> top.appList.size() == 10);
        // The grid's list holds AppBean objects and is cast here to read the title.
        assertEquals("Street Racer", ((AppBean) top.appList.get(0)).getTitle());
        assertEquals(View.GONE, top.loadingView.getVisibility());
    }

    /**
     * Waits for the first page and for the footer to leave "Loading…", then clicks once for the
     * next page. It clicks again only if the footer still reads "More". At the end the footer must
     * show "No more apps" and no rows may have been added.
     */
    private static void pageToEnd(final AppListFragment f, final int first, final int all) throws Exception {
        waitFor(() -> f.appList.size() == first && !"Loading…".equals(f.footer.getText().toString()));
        f.footer.performClick();
        waitFor(() -> f.appList.size() == all && !"Loading…".equals(f.footer.getText().toString()));
        if ("More".equals(f.footer.getText().toString())) {
            f.footer.performClick();
        }
        waitFor(() -> "No more apps".equals(f.footer.getText().toString()));
        assertEquals(all, f.appList.size());
    }

    /**
     * Holds the network info that was active before going offline, which setOnline(true) restores.
     * Before any offline call it is null, so going online then would set no network.
     */
    static NetworkInfo saved;

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            saved = cm.getActiveNetworkInfo();
        }
        // Setting a null active network is how the app is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(online ? saved : null);
    }

    /** Error paths: offline panel then reload, the empty panel, a failed next page keeps "More", the grid's reload. */
    @Test
    public void panelsShowErrorsAndReload() throws Exception {
        setOnline(false);
        // show hosts the fragment alone on a bare FragmentActivity, with the arguments newInstance
        // set for the tab name "apps".
        final AppListFragment apps = ListTabs.show(AppListFragment.newInstance(new AppListFragment(), "apps", null, null));
        waitFor(() -> apps.errorView.getVisibility() == View.VISIBLE);
        assertEquals("Please connect to the Internet", apps.errorView.getText().toString());
        assertEquals(View.GONE, apps.loadingView.getVisibility());
        setOnline(true);
        // Tapping the error panel reloads, now online.
        apps.errorView.performClick();
        waitFor(() -> apps.appList.size() == 10);
        assertEquals(View.GONE, apps.errorView.getVisibility());
        setOnline(false);
        // A footer click while offline leaves the list at 10 rows and returns the footer to
        // "More".
        apps.footer.performClick();
        waitFor(() -> "More".equals(apps.footer.getText().toString()));
        assertEquals(10, apps.appList.size());

        // The grid reports being offline through its empty view rather than an error view, and a
        // tap on that view reloads it with 9 cells.
        final AppGridFragment grid = ListTabs.show(AppListFragment.newInstance(new AppGridFragment(), "top", null, null));
        waitFor(() -> grid.emptyView.getVisibility() == View.VISIBLE);
        setOnline(true);
        grid.emptyView.performClick();
        waitFor(() -> grid.appList.size() == 9);
        assertEquals(View.GONE, grid.emptyView.getVisibility());

        // The "empty" tab name yields no apps, which is shown as the error panel with a reload
        // prompt.
        final SimpleListFragment empty = ListTabs.show(AppListFragment.newInstance(new SimpleListFragment(), "empty", null, null));
        waitFor(() -> empty.errorView.getVisibility() == View.VISIBLE);
        assertEquals("No apps here. Tap to reload", empty.errorView.getText().toString());
    }

    static void installed(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // The package is registered before the broadcast, so any lookup made on receipt finds it
        // with its version code.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    /** An app installed while the list shows is marked in it, its row showing "Open". */
    @Test
    public void justInstalledAppIsMarked() throws Exception {
        final SimpleListFragment games = ListTabs.open(SimpleListFragment.class);
        // games.apps is the list checked for marking here, not appList.
        waitFor(() -> games.apps.size() == 10);
        installed("com.example.game3", 1);
        // Status 0 is the installed mark, and row 2 then reads "Open".
        waitFor(() -> games.apps.get(2).getStatus() == 0);
        assertEquals("Open", ListTabs.text(ListTabs.row(games.listView, 2), R.id.button_text));
    }

    /** Marking rules: an older version is not the app; a mapped name and a fuzzy name's part are; each list scans its own rows. */
    @Test
    public void markingFollowsVersionMappingAndFuzzyRules() throws Exception {
        final CategoryListFragment tools = ListTabs.open(CategoryListFragment.class);
        waitFor(() -> tools.appList.size() == 6);
        installed("com.example.app5", 2);
        installed("com.real.app4", 3);
        // Row 3 is marked only after these two installs.
        waitFor(() -> tools.appList.get(3).getStatus() == 0);
        installed("com.example.app", 1);
        waitFor(() -> tools.appList.get(1).getStatus() == 0);
        // Row 4 keeps -1, the unmarked status.
        assertEquals(-1, tools.appList.get(4).getStatus());
        // A second tab opened later is marked from its own rows: game9 marks row 2 of this list.
        final ChildFragment hot = ListTabs.open(ChildFragment.class);
        waitFor(() -> hot.appList.size() == 10);
        installed("com.example.game9", 1);
        waitFor(() -> hot.appList.get(2).getStatus() == 0);
    }

    /** The recommended tab lists the ad SDK's apps (no Play ad without Play); a tap routes the ad: ctype 1 the detail page as type 7, 3 the in-app page. */
    @Test
    public void adsTabRoutesTaps() throws Exception {
        final AdsFragment ads = ListTabs.open(AdsFragment.class);
        // The adapter holds three ad apps.
        waitFor(() -> ads.adapter.getCount() == 3);
        ListView list = (ListView) ads.getView();
        // Position 0 opens the detail activity with type 7 and carries the ad's click id.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppDetailRefactorActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("type", 0));
        assertEquals("ck-1005-1", detail.getStringExtra("ads_clickId"));
        assertEquals("Recipe Box", ads.adapter.getItem(1));
        // Position 1 opens the in-app page with mtypecode 7 and the app's name.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppWebviewDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(7, page.getIntExtra("app_category_mtypecode", 0));
        assertEquals("Recipe Box", page.getStringExtra("name"));
    }
}
