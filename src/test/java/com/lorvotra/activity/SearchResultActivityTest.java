package com.lorvotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.entity.WallpaperEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
