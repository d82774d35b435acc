package com.lorvotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.entity.WallpaperEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** J24: the search screen, opened from the main screen's menu, against the stub search catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The search screen as the main screen's menu opens it. */
    static SearchResultActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** Types the key and taps the type's button; waits for the reply to be handled. */
    void search(SearchResultActivity activity, String key, int button) throws Exception {
        int before = stub.server.requests("/json/search").size();
        ((EditText) activity.findViewById(R.id.search_input)).setText(key);
        activity.findViewById(button).performClick();
        stub.await("/json/search", before + 1);
        for (int i = 0; i < 500 && !shownFor(activity, key); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean shownFor(SearchResultActivity activity, String key) {
        return ((TextView) activity.findViewById(R.id.search_total)).getText().toString().contains(key);
    }

    static String total(SearchResultActivity activity) {
        return ((TextView) activity.findViewById(R.id.search_total)).getText().toString();
    }

    @Test
    public void wallpaperSearchShowsItsPageAndTotal() throws Exception {
        SearchResultActivity activity = openSearch();
        search(activity, "Sea", R.id.search_wallpapers_button);
        assertEquals("3", stub.server.requests("/json/search").get(0).param("type", ""));
        ListView list = (ListView) activity.findViewById(R.id.search_wallpapers);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Cyan sea", ((WallpaperEntity) list.getAdapter().getItem(0)).getName());
        assertTrue(total(activity), total(activity).startsWith("Found 1 "));
    }

    @Test
    public void replyForAnOlderKeyIsNotShown() throws Exception {
        SearchResultActivity activity = openSearch();
        EditText input = (EditText) activity.findViewById(R.id.search_input);
        input.setText("Sea");
        activity.findViewById(R.id.search_wallpapers_button).performClick();
        for (int i = 0; i < 500 && !activity.handler.hasMessages(0); i++) {
            Thread.sleep(10);
        }
        assertTrue(activity.handler.hasMessages(0));
        // Another key before that reply is handled: the replies are handled one at a time, in order.
        input.setText("Hill");
        activity.findViewById(R.id.search_wallpapers_button).performClick();
        for (int i = 0; i < 500 && !shownFor(activity, "Hill"); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertFalse(shownFor(activity, "Sea"));
        }
        assertTrue(total(activity), shownFor(activity, "Hill"));
        assertEquals("Green hill", ((WallpaperEntity) ((ListView) activity.findViewById(R.id.search_wallpapers))
                .getAdapter().getItem(0)).getName());
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        SearchResultActivity activity = openSearch();
        search(activity, "zzz", R.id.search_wallpapers_button);
        assertEquals("No results for \"zzz\"", total(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.search_wallpapers).getVisibility());
    }

    /** As a ringtone's tag keyword opens it: the ringtones with that tag; a row's tag button shows its tags. */
    @Test
    public void ringtoneSearchAndRowAction() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("search_key_action", (CharSequence) new SpannableString("funny"))
                .putExtra("search_type_action", 2);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        stub.await("/json/search", 1);
        for (int i = 0; i < 500 && !shownFor(activity, "funny"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", stub.server.requests("/json/search").get(0).param("type", ""));
        ListView list = (ListView) activity.findViewById(R.id.search_ringtones);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Drum roll", ((RingtoneEntity) list.getAdapter().getItem(1)).getTitle());
        ((SearchItemHolder) list.getChildAt(1).getTag()).tag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchItemHolder row = (SearchItemHolder) list.getChildAt(1).getTag();
        assertEquals(View.VISIBLE, row.tags.getVisibility());
        assertEquals("drum", ((TextView) row.tags.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, ((SearchItemHolder) list.getChildAt(0).getTag()).tags.getVisibility());
    }
}
