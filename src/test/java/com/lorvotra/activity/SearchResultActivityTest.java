/*
 * Tests the search screen against the stub server's search catalogue. One helper opens the screen
 * from the main menu; another types a key, taps a type button and waits until the total line
 * quotes that key. The total line, for example Found 3 for "chess", is the shared sign that a
 * reply has been shown. The tests then check the visible result list, the keyword and type
 * parameters the stub received, a package-installed broadcast, a reply for an older key being
 * dropped, the empty state and a row's tag action.
 */
package com.lorvotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.entity.AppBean;
import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.entity.WallpaperEntity;
import com.lorvotra.fragment.ListTabs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The search screen, opened from the main screen's menu, against the stub search catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Gives the tests the stub server, whose recorded /json/search requests are checked for their
     * parameters.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The search screen as the main screen's menu opens it. */
    static SearchResultActivity openSearch() throws Exception {
        // Builds the main screen, selects its search menu item directly, then builds the search
        // screen from the intent the main screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** Types the key and taps the type's button; waits until the results for it show. */
    void search(SearchResultActivity activity, String key, int button) throws Exception {
        ((EditText) activity.findViewById(R.id.search_input)).setText(key);
        activity.findViewById(button).performClick();
        awaitShown(activity, key);
    }

    static void awaitShown(SearchResultActivity activity, String key) throws Exception {
        // Waits until the total line quotes this key; matching on the quoted key, and not just on
        // any total, keeps an earlier search's total from passing.
        ListTabs.waitFor(() -> shownFor(activity, key));
    }

    static boolean shownFor(SearchResultActivity activity, String key) {
        // For the key chess it looks for "chess" with its quotes, so Found 3 for "chess" matches.
        return total(activity).contains("\"" + key + "\"");
    }

    static String total(SearchResultActivity activity) {
        return ((TextView) activity.findViewById(R.id.search_total)).getText().toString();
    }

    @Test
    public void appSearchShowsItsResultsAndMarksAnInstalledApp() throws Exception {
        SearchResultActivity activity = openSearch();
        search(activity, "chess", R.id.search_apps_button);
        // The first search request's keyword parameter is the typed key; the empty default would
        // show that it was missing.
        assertEquals("chess", stub.server.requests("/json/search").get(0).param("keyword", ""));
        assertEquals("Found 3 for \"chess\"", total(activity));
        ListView list = (ListView) activity.appFragment.getView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_apps).getVisibility());
        assertEquals("Pocket Chess Puzzles", ((AppBean) list.getAdapter().getItem(2)).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.search_ringtones).getVisibility());

        // Installs the third result's package at versionCode 7 and announces it with
        // ACTION_PACKAGE_ADDED. The list picks up the broadcast: that row's status becomes 0 and
        // shows Open, while the first result keeps status -1.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.chesspuzzles";
        info.versionCode = 7;
        shadowOf(activity.getPackageManager()).installPackage(info);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.chesspuzzles")));
        ListTabs.waitFor(() -> ((AppBean) list.getAdapter().getItem(2)).getStatus() == 0);
        assertEquals("Open", ListTabs.text(ListTabs.row(list, 2), R.id.button_text));
        assertEquals(-1, ((AppBean) list.getAdapter().getItem(0)).getStatus());
    }

    @Test
    public void replyForAnOlderKeyIsNotShown() throws Exception {
        SearchResultActivity activity = openSearch();
        EditText input = (EditText) activity.findViewById(R.id.search_input);
        input.setText("weather");
        activity.findViewById(R.id.search_apps_button).performClick();
        // Waits up to about 5 seconds, without idling the main looper, until the weather reply has
        // been posted to the handler as message 0 but not yet handled.
        for (int i = 0; i < 500 && !activity.handler.hasMessages(0); i++) {
            Thread.sleep(10);
        }
        assertTrue(activity.handler.hasMessages(0));
        // Another key before that reply is handled: the replies are handled one at a time, in order.
        input.setText("photo");
        activity.findViewById(R.id.search_apps_button).performClick();
        // Runs the main looper's tasks one at a time and sleeps only when it is idle, until some
        // total is shown. The first total to appear must be the one for photo, so the weather
        // reply never reaches the screen.
        for (int i = 0; i < 500 && total(activity).isEmpty(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals("Found 1 for \"photo\"", total(activity));
        ListView list = (ListView) activity.appFragment.getView();
        // Only the photo result is listed; nothing from the weather reply is mixed in.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Photo Frame", ((AppBean) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        SearchResultActivity activity = openSearch();
        // A successful search first, so the empty state must replace results already on screen
        // rather than start from a blank screen.
        search(activity, "chess", R.id.search_apps_button);
        search(activity, "zzz", R.id.search_apps_button);
        assertEquals("No results for \"zzz\"", total(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.search_apps).getVisibility());
    }

    @Test
    public void wallpaperSearchShowsItsPage() throws Exception {
        SearchResultActivity activity = openSearch();
        search(activity, "Sea", R.id.search_wallpapers_button);
        // The wallpaper button sends type 3, where the ringtone case below sends type 2.
        assertEquals("3", stub.server.requests("/json/search").get(0).param("type", ""));
        ListView list = (ListView) activity.findViewById(R.id.search_wallpapers);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Cyan sea", ((WallpaperEntity) list.getAdapter().getItem(0)).getName());
        assertEquals("Found 1 for \"Sea\"", total(activity));
    }

    /** As a ringtone's tag keyword opens it: the ringtones with that tag; a row's tag button shows its tags. */
    @Test
    public void ringtoneSearchAndRowAction() throws Exception {
        // Opens the screen directly with a tag keyword: the key arrives as a SpannableString
        // CharSequence extra and the type as int 2. The screen then searches without any tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("search_key_action", (CharSequence) new SpannableString("funny"))
                .putExtra("search_type_action", 2);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        awaitShown(activity, "funny");
        assertEquals("2", stub.server.requests("/json/search").get(0).param("type", ""));
        ListView list = (ListView) activity.findViewById(R.id.search_ringtones);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Drum roll", ((RingtoneEntity) list.getAdapter().getItem(1)).getTitle());
        ((SearchItemHolder) ListTabs.row(list, 1).getTag()).tag.performClick();
        ListTabs.idle();
        // The holder is fetched again after idling: the second row's tags are shown with drum as
        // the second tag, while the first row's tags stay hidden.
        SearchItemHolder row = (SearchItemHolder) ListTabs.row(list, 1).getTag();
        assertEquals(View.VISIBLE, row.tags.getVisibility());
        assertEquals("drum", ((TextView) row.tags.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, ((SearchItemHolder) ListTabs.row(list, 0).getTag()).tags.getVisibility());
    }
}
