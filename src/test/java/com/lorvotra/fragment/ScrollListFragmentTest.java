/*
 * Robolectric tests drive the home list and the screens its labels and banners open, against the
 * stub server that StubServerRule sets up for each test. Each test waits with ListTabs.waitFor or
 * idle until background loads have reached the main thread, then checks adapter rows, banner
 * frames and the query parameters the server recorded. rows flattens an adapter's row holders into
 * one string, so a single assertion covers section labels, app titles and how apps are grouped
 * into cells. opened finds whatever screen a click put in the main container and waits for its
 * loading view to go. Other tests cover the start-up dialog, marking of installed apps, and the
 * error panel that reloads once the hosts point back at the stub.
 */
package com.lorvotra.fragment;

import static com.lorvotra.fragment.ListTabs.idle;
import static com.lorvotra.fragment.ListTabs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.stubs.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The home tab and the screens it opens; just-installed apps marked in its lists; the error panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollListFragmentTest {

    /**
     * Each test gets a fresh stub server; requests(path) returns that path's requests in the order
     * they arrived, so index 0 is the first call.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The row texts of a sections list: its labels, and the titles of its apps. */
    static String rows(ScrollListFragment f) {
        StringBuilder out = new StringBuilder();
        for (Object row : f.adapter.rows) {
            // Any row that is not a ListLayoutHolder is cast to CellRowHolder, so a third holder
            // type would make this helper throw.
            if (row instanceof ListLayoutHolder) {
                out.append('[').append(((ListLayoutHolder) row).section.title).append(']');
            } else {
                CellRowHolder cells = (CellRowHolder) row;
                // A cell row covers apps[start .. start+count), with "|" between titles and ";"
                // after the last. For example, start 4 and count 3 over Rocket Rush, Gem Match and
                // Kart Cup gives "Rocket Rush|Gem Match|Kart Cup;", and a one-app row gives just
                // "Title;".
                for (int i = 0; i < cells.count; i++) {
                    out.append(f.adapter.apps.get(cells.start + i).getTitle()).append(i + 1 < cells.count ? "|" : ";");
                }
            }
        }
        return out.toString();
    }

    /** The screen a label or banner opened over the tabs, once loaded. */
    static ScrollListFragment opened(MainActivity main) throws Exception {
        // Idling first commits the fragment transaction the click posted, so the container lookup
        // finds the new screen rather than the old one.
        idle();
        final Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        waitFor(() -> f.getView().findViewById(R.id.home_loading).getVisibility() == View.GONE);
        return (ScrollListFragment) f;
    }

    @Test
    public void homeTabShowsBannersAndSectionsThenPagesItsApps() throws Exception {
        final ScrollListFragment home = ListTabs.open(ScrollListFragment.class);
        // Sections and banners load separately, so the test waits for both; a BitmapDrawable in
        // the fifth frame means its image has been decoded and set.
        waitFor(() -> home.adapter.getCount() > 0 && home.banner.fifthImage.getDrawable() instanceof BitmapDrawable);
        // Every app here sits alone in its row, because each title ends with ";". Adapter
        // positions are 0 for Editors' picks, 3 for Top games, 7 for By category, 9 for
        // Collections and 11 for Custom picks, and the later tests click these positions.
        assertEquals("[Editors' picks]Star Notes;Quick Scan;[Top games]Rocket Rush;Gem Match;Kart Cup;"
                + "[By category]Photo Lab;[Collections]Map Walk;[Custom picks]Zen Garden;", rows(home));
        assertEquals("Editors' picks ›", ((TextView) home.adapter.getView(0, null, home.listView)).getText().toString());
        assertTrue(home.sectionItems.get(0).measure.height > 0);
        List<StubServer.Request> banners = stub.server.requests("/json/banner");
        // The banner request names the tab it is for with t=home.
        assertEquals("home", banners.get(0).params.get("t"));
        View[] frames = {home.banner.firstFrame, home.banner.secondFrame, home.banner.thirdFrame,
                home.banner.fourthFrame, home.banner.fifthFrame};
        // These are the expected pixel colours at (5,5) for frames one to five. A left margin of 0
        // means each frame sits at its container's left edge.
        int[] colours = {0xff1565c0, 0xff2e7d32, 0xffc62828, 0xff6a1b9a, 0xffef6c00};
        for (int i = 0; i < 5; i++) {
            BitmapDrawable image = (BitmapDrawable) ((ImageView) frames[i].findViewById(R.id.banner_image)).getDrawable();
            assertEquals(colours[i], image.getBitmap().getPixel(5, 5));
            assertEquals(0, ((RelativeLayout.LayoutParams) frames[i].getLayoutParams()).leftMargin);
        }

        // the last row shown asks for the first page of the app list; the footer for the next
        home.listView.setSelection(home.adapter.getCount() - 1);
        // The first page brings 4 apps, and isLoadingMore going false means the request has
        // finished.
        waitFor(() -> home.appList.size() == 4 && !home.isLoadingMore);
        assertNull(stub.server.requests("/json/apps").get(0).params.get("nextid"));
        home.footer.performClick();
        waitFor(() -> home.appList.size() == 7 && !home.isLoadingMore);
        // The second page is asked for with nextid 306 and brings 3 more apps, 7 in all.
        assertEquals("306", stub.server.requests("/json/apps").get(1).params.get("nextid"));
        // The Custom picks app is followed by the seven paged apps, in the order they arrived.
        assertTrue(rows(home).endsWith("Zen Garden;Sound Meter;Photo Lab;Map Walk;News Daily;Fit Track;Cook Book;Learn Words;"));
        home.footer.performClick();
        waitFor(() -> "No more apps".equals(home.footer.getText().toString()));
        // the list has ended: its last row drawn again asks no more
        int asked = stub.server.requests("/json/apps").size();
        // Drawing the last row is what asks for a page, so redrawing it here checks that no
        // request follows once the footer says the list has ended.
        home.adapter.getView(home.adapter.getCount() - 1, null, home.listView);
        waitFor(() -> !home.isLoadingMore);
        assertEquals(asked, stub.server.requests("/json/apps").size());
    }

    @Test
    public void labelsBoundAgainBeforeAFrameLeaveTheListDrawing() throws Exception {
        final ScrollListFragment home = ListTabs.open(ScrollListFragment.class);
        waitFor(() -> home.adapter.getCount() > 0);
        // the sections come again; before a frame the list is laid out twice, scrolled so that its
        // first label shows both as a row and pinned
        new NestedDataCallback(home).onResult(new ArrayList<>(home.sections), 1);
        for (int i = 0; i < 2; i++) {
            // Position 1 with a top of -10 scrolls the list slightly, so the first label is both a
            // row and pinned at the top of the 480 by 300 list.
            home.listView.setSelectionFromTop(1, -10);
            home.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            home.listView.layout(0, 0, 480, 300);
        }
        // The first pre-draw pass lets pending label listeners run, which is when the label gets
        // its measured height.
        home.listView.getViewTreeObserver().dispatchOnPreDraw();
        assertTrue(home.sectionItems.get(0).measure.height > 0);
        // the next frame is drawn: no label's listener is left to cancel it
        assertFalse(home.listView.getViewTreeObserver().dispatchOnPreDraw());
    }

    @Test
    public void labelsAndBannersOpenSubjectGridAndCustomTab() throws Exception {
        final ScrollListFragment home = ListTabs.open(ScrollListFragment.class);
        waitFor(() -> home.adapter.getCount() > 0 && home.banner.isBannerLoaded);
        MainActivity main = (MainActivity) home.getActivity();

        // Position 0 is the Editors' picks label; it opens an expandable subject screen whose
        // /json/map request carries id s1.
        home.adapter.getView(0, null, home.listView).performClick();
        ExpandableFragment subject = (ExpandableFragment) opened(main);
        assertEquals("s1", stub.server.requests("/json/map").get(0).params.get("id"));
        assertEquals("Apps for a fresh start", subject.titleView.getText().toString());
        assertEquals("Star Notes;Quick Scan;News Daily;Budget Pal;", rows(subject));

        // Going back pops the opened screen, so the home adapter's views can be clicked again.
        main.onBackPressed();
        // Position 3 is the Top games label, which opens a grid.
        home.adapter.getView(3, null, home.listView).performClick();
        final GridFragment grid = (GridFragment) opened(main);
        // all its rows fit on the screen: the last row shown asks for pages until one is empty
        waitFor(() -> grid.appList.size() == 5 && !grid.isLoadingMore);
        // Grid rows hold several apps joined by "|", so a row that ends after one title, such as
        // "Rocket Rush;", is a row of one.
        assertEquals("[New games]Hero Quest|Soccer Star|Zen Garden;Rocket Rush;Gem Match|Kart Cup|Hero Quest;Soccer Star|Zen Garden;",
                rows(grid));
        grid.footer.performClick();
        waitFor(() -> "No more apps".equals(grid.footer.getText().toString()));

        main.onBackPressed();
        // Position 9 is the Collections label, which opens grouped sections.
        home.adapter.getView(9, null, home.listView).performClick();
        AppGroupFragment groups = (AppGroupFragment) opened(main);
        assertEquals("[Learn something]Learn Words;Sound Meter;[Money and news]Budget Pal;News Daily;", rows(groups));

        main.onBackPressed();
        // The third banner frame opens the custom tab; its /json/list request carries type=picks.
        home.banner.thirdFrame.performClick();
        final CustomTabFragment custom = (CustomTabFragment) opened(main);
        assertEquals("picks", stub.server.requests("/json/list").get(0).params.get("type"));
        waitFor(() -> custom.appList.size() == 10 && !custom.isLoadingMore);
        // The first /json/dynlist page has no nextid; the next one, sent from the footer, carries
        // 310.
        StubServer.Request page = stub.server.requests("/json/dynlist").get(0);
        assertEquals("custom_useful", page.params.get("t"));
        assertEquals("10", page.params.get("tpl"));
        assertEquals("1", page.params.get("mtypecode"));
        assertFalse(page.params.containsKey("nextid"));
        custom.footer.performClick();
        waitFor(() -> "No more apps".equals(custom.footer.getText().toString()));
        assertEquals("310", stub.server.requests("/json/dynlist").get(1).params.get("nextid"));

        // Tapping the second tab marks it selected and replaces the list with that tab's 3 apps.
        custom.tabsView.getChildAt(1).performClick();
        waitFor(() -> custom.appList.size() == 3 && !custom.isLoadingMore);
        assertTrue(custom.tabsView.getChildAt(1).isSelected());
        assertEquals("Rocket Rush;Gem Match;Kart Cup;", rows(custom));
    }

    @Test
    public void showWindowOfTheSiteShowsAtStart() throws Exception {
        // commit writes synchronously, so the site value is already stored when the tab opens and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LorvotraPrefsFile", 0).edit()
                .putString("site", "promo").commit();
        ListTabs.open(ScrollListFragment.class);
        // The dialog appears only after the response is handled on the main looper, so the test
        // awaits the request first and then waits for the dialog.
        stub.await("/getShowWindow.htm", 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("promo", stub.server.requests("/getShowWindow.htm").get(0).params.get("site"));
        assertEquals("Summer picks", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void installedAppIsMarkedInItsSection() throws Exception {
        final ScrollListFragment home = ListTabs.open(ScrollListFragment.class);
        waitFor(() -> home.adapter.getCount() > 0);
        // Position 7 is the By category label, which opens a sections screen.
        home.adapter.getView(7, null, home.listView).performClick();
        final SectionsFragment sections = (SectionsFragment) opened((MainActivity) home.getActivity());
        AppListFragmentTest.installed("com.example.home.scan", 2);
        // Status 0 marks the installed app, and its neighbour keeps -1.
        waitFor(() -> sections.sections.get(0).apps.get(1).getStatus() == 0);
        assertEquals(-1, sections.sections.get(0).apps.get(0).getStatus());
    }

    @Test
    public void installedAppAndRelatedAppAreMarkedInTheHomeList() throws Exception {
        final ScrollListFragment home = ListTabs.open(ScrollListFragment.class);
        waitFor(() -> home.adapter.getCount() > 0);
        // Scrolling to the last row loads the first page of 4 apps.
        home.listView.setSelection(home.adapter.getCount() - 1);
        waitFor(() -> home.appList.size() == 4 && !home.isLoadingMore);
        AppListFragmentTest.installed("com.example.home.map", 2);
        waitFor(() -> home.appList.get(2).getStatus() == 0);
        // Installing a related app's package marks only that related app; the app it hangs under
        // stays at -1.
        AppListFragmentTest.installed("com.example.home.newswidget", 1);
        waitFor(() -> home.appList.get(3).getRelatedApps().get(0).getStatus() == 0);
        assertEquals(-1, home.appList.get(3).getStatus());
        // a fuzzy related app is marked when its name holds the installed package's
        AppListFragmentTest.installed("com.example.home.newsclock", 1);
        waitFor(() -> home.appList.get(3).getRelatedApps().get(1).getStatus() == 0);
    }

    @Test
    public void layoutFailureShowsErrorPanelThatReloads() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the layout load fails and the
        // error panel shows.
        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1");
        final ScrollListFragment home = ListTabs.open(ScrollListFragment.class);
        waitFor(() -> home.errorView.getVisibility() == View.VISIBLE);
        // While the error panel shows, the banner area is hidden; after a successful reload the
        // reverse holds.
        assertEquals(View.GONE, home.banner.bannerLayout.getVisibility());
        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), stub.server.url());
        // The click on the error view reloads, now that the hosts point at the stub again.
        home.errorView.performClick();
        waitFor(() -> home.adapter.getCount() > 0 && home.banner.isBannerLoaded);
        assertEquals(View.GONE, home.errorView.getVisibility());
        assertEquals(View.VISIBLE, home.banner.bannerLayout.getVisibility());
    }
}
