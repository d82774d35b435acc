/*
 * Robolectric tests, run against a StubServer started in setUp and stopped in tearDown, cover the
 * main screen's wallpaper tab. The API and image hosts are written to shared preferences before
 * any activity is built, so every load goes to that server. openWallpaperTab builds MainActivity,
 * selects the wallpaper page and returns the fragment from WallpaperFragment.currentInstance,
 * which the tests then poll with waitFor. The tests cover paging to the end, the detail screen
 * with its paging and double-tap zoom, thumbnail loading, and the two error panels: reload when
 * offline, and retry when the server is down.
 */
package com.lorvotra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.activity.WallpaperDetailActivity;
import com.lorvotra.stubs.StubServer;
import com.lorvotra.view.WallpaperDetailItemImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The wallpaper tab of the main screen: its pages, the detail a row opens and the rows' thumbnails, then its error panels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperFragmentTest {
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        // The hosts are set before each test builds its activity, so the first request already
        // goes to this server.
        pointHostsAt(stub.url());
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    static void pointHostsAt(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LorvotraPrefsFile", Context.MODE_PRIVATE).edit()
                .putString("api_host", url).putString("image_host", url).commit();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The loop tries at most 300 times, each a 10 ms sleep plus 20 ms of main-looper time,
        // before the final assertion.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** The main screen with the wallpaper tab shown. */
    static WallpaperFragment openWallpaperTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.pager;
        // The loop tests each pager item's type and switches to the wallpaper page without a
        // smooth scroll. The fragment returned is read from currentInstance after idling, not
        // taken from getItem.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i) instanceof WallpaperFragment) {
                pager.setCurrentItem(i, false);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return WallpaperFragment.currentInstance;
    }

    private static String footerText(WallpaperFragment fragment) {
        // Scrolling to the last position brings the footer into view as the list's last child,
        // which is read as a TextView.
        fragment.listView.setSelection(fragment.listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ((TextView) fragment.listView.getChildAt(fragment.listView.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void pagesUntilEmptyThenTapOpensDetail() throws Exception {
        final WallpaperFragment fragment = openWallpaperTab();
        waitFor(() -> fragment.entities.size() >= 4);
        assertEquals("Blue lake", fragment.entities.get(0).getName());
        StubServer.Request first = stub.requests("/json/list").get(0);
        assertEquals("wallpaper", first.params.get("st"));
        // The first page is asked for with st=wallpaper, type=0 and no nextid.
        assertEquals("0", first.params.get("type"));
        assertFalse(first.params.containsKey("nextid"));

        // scrolled to the end until the page after the last wallpaper (nextid=110) comes back empty
        for (int i = 0; i < 300 && (stub.requests("/json/list").size() < 4 || fragment.loading); i++) {
            fragment.listView.setSelection(fragment.listView.getCount() - 1);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(10, fragment.entities.size());
        assertEquals("110", stub.requests("/json/list").get(3).params.get("nextid"));
        assertEquals("No more", footerText(fragment));

        fragment.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // After setSelection(0), child 1 is position 1, and the started intent carries that
        // position.
        fragment.listView.getChildAt(1).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void detailZoomsOnDoubleTapAndPagesOnAtTheEnd() throws Exception {
        final WallpaperFragment fragment = openWallpaperTab();
        waitFor(() -> fragment.entities.size() == 4 && !fragment.loading);
        fragment.listView.getChildAt(3).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The detail screen is built from the captured intent, so its pager opens on position 3,
        // the last wallpaper loaded.
        final WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.wallpaper_pager);
        assertEquals(3, pager.getCurrentItem());

        // the last one shown: the next page is asked for after it and added behind it
        waitFor(() -> pager.getAdapter().getCount() == 8);
        assertEquals("104", stub.requests("/json/list").get(stub.requests("/json/list").size() - 1).params.get("nextid"));
        assertEquals(View.GONE, detail.findViewById(R.id.wallpaper_load_more).getVisibility());

        // Each detail page is tagged with its picture URL, so the shown wallpaper's view can be
        // found.
        final WallpaperDetailItemImageView page = (WallpaperDetailItemImageView) pager.findViewWithTag(fragment.entities.get(3).getPicUrl());
        waitFor(() -> page.getDrawable() != null);
        float fit = page.getScale();
        long t = android.os.SystemClock.uptimeMillis();
        // Each pair is a time offset in ms and an action, 0 for ACTION_DOWN and 1 for ACTION_UP.
        // This gives two taps at (40, 40), 150 ms apart, which form a double tap that doubles the
        // fitted scale.
        for (int[] e : new int[][] {{0, 0}, {50, 1}, {150, 0}, {200, 1}}) {
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + e[0], e[1], 40, 40, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2 * fit, page.getScale(), 0.001f);
    }

    @Test
    public void rowThumbnailLoadsIntoItsView() throws Exception {
        final WallpaperFragment fragment = openWallpaperTab();
        waitFor(() -> fragment.listView.getChildCount() > 1);
        final ImageView thumb = (ImageView) fragment.listView.getChildAt(0).findViewById(R.id.wallpaper_thumb);
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xff2e6fd0, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(1, 1));
        // A single request for the thumbnail shows the image was fetched once for the row.
        assertEquals(1, stub.requests("/wallpaper/thumb/101.png").size());
    }

    @Test
    public void noNetworkShowsReloadPanelAndReloadLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // The current network info is saved so it can be restored, and clearing it makes the tab
        // see no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        final WallpaperFragment fragment = openWallpaperTab();
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        View reload = fragment.emptyView.findViewById(R.id.reload_view);
        assertTrue(reload.isShown());
        assertFalse(fragment.emptyView.findViewById(R.id.retry).isShown());
        // With no network, no list request is sent, and the reload panel shows instead of retry.
        assertTrue(stub.requests("/json/list").isEmpty());

        shadowOf(cm).setActiveNetworkInfo(network);
        reload.performClick();
        // The panel is hidden as soon as reload is clicked, before the new data has arrived.
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        waitFor(() -> fragment.entities.size() >= 4);
    }

    @Test
    public void serverDownShowsRetryPanelUnlessPanelsAreOff() throws Exception {
        pointHostsAt("http://127.0.0.1:1");
        final WallpaperFragment fragment = openWallpaperTab();
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(fragment.emptyView.findViewById(R.id.retry).isShown());
        assertFalse(fragment.emptyView.findViewById(R.id.reload_view).isShown());

        // With display_state set to 2, a retry that fails again leaves the panel hidden and the
        // entities empty but not null.
        RuntimeEnvironment.getApplication().getSharedPreferences("LorvotraPrefsFile", Context.MODE_PRIVATE).edit()
                .putInt("display_state", 2).commit();
        fragment.emptyView.findViewById(R.id.retry).performClick();
        waitFor(() -> !fragment.loading);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertNotNull(fragment.entities);
        assertTrue(fragment.entities.isEmpty());
    }
}
