/*
 * Opens ringtone tabs of the main screen against the stub server. Every MediaPlayer is given a
 * one-second clip by a shadow media info provider, which also records each source it is asked for.
 * Tests act through the row holders found in view tags: play and stop, the reset button, keyword
 * tags that start a search, a special's group download that must finish every ringtone to a file,
 * and an empty view that reloads once the hosts point back at the server. Statistics requests are
 * awaited from the stub to check the logged page and target values. The h1000dp qualifier sets the
 * screen height.
 */
package com.lorvotra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.activity.SearchResultActivity;
import com.lorvotra.apps.RingtoneItemHolder;
import com.lorvotra.apps.RingtoneViewHolder;
import com.lorvotra.download.DownloadState;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.PlayState;
import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.entity.RingtoneSpecialEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The ringtone tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RingtoneListFragmentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The sources the app's MediaPlayers were given, each a second long. */
    static final List<DataSource> played = new ArrayList<DataSource>();

    @Before
    public void setUp() {
        // The static list of sources is cleared before each test, so played.get(0) is the first
        // source of that test and the last element is the newest.
        played.clear();
        // Every source gets a duration of 1000 ms, so any data source can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Unlike ListTabs.waitFor, which advances the clock by 20 ms each round, this only runs
        // the tasks the main looper already has due.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** The main screen showing the ringtone tab of the given type, once its list is loaded. */
    public static RingtoneListFragment openTab(int type) throws Exception {
        // The tab counts as loaded once its adapter has at least one row.
        final RingtoneListFragment fragment = showTab(type);
        waitFor(() -> fragment.adapter.getCount() > 0);
        return fragment;
    }

    static RingtoneListFragment showTab(int type) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.pager;
        RingtoneListFragment found = null;
        // Scans every pager page and selects each ringtone fragment whose type argument matches.
        // If several match, the last one wins; if none match, null is returned.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Object item = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (item instanceof RingtoneListFragment && ((RingtoneListFragment) item).getArguments().getInt("type") == type) {
                pager.setCurrentItem(i, false);
                found = (RingtoneListFragment) item;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    public static View topList(RingtoneListFragment fragment, int index) {
        // Returns the child at index in the top-lists view, as the tests read it.
        return fragment.topListsView.getChildAt(index);
    }

    /** The row of a list position, with the list laid out afresh. */
    static View row(RingtoneListFragment fragment, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Header views come before the list rows, so the list position is shifted by the header
        // count and then by the first visible position.
        return fragment.listView.getChildAt(fragment.listView.getHeaderViewsCount() + position
                - fragment.listView.getFirstVisiblePosition());
    }

    @Test
    public void tapPlaysAndStopsResetAndTagsShowKeywords() throws Exception {
        RingtoneListFragment fragment = openTab(0);
        assertEquals(9, fragment.adapter.getCount());
        assertEquals("Hot this week", ((TextView) fragment.topListsView.getChildAt(0)).getText().toString());
        RingtoneEntity bell = fragment.ringtones.get(0);
        RingtoneViewHolder holder = (RingtoneViewHolder) row(fragment, 0).getTag();
        assertEquals("Morning bell", holder.title.getText().toString());

        holder.play.performClick();
        // A tap first sets LOADING, and PLAY only after the main looper idles.
        assertEquals(PlayState.LOADING_STATE, bell.playState);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAY_STATE, bell.playState);
        // The first source is the stub's URL for ringtone 201, so the ringtone plays from the
        // network.
        assertEquals(DataSource.toDataSource(stub.server.url() + "/ringtone/201.wav"), played.get(0));
        assertEquals("Stop", holder.play.getText().toString());
        holder.play.performClick();
        assertEquals(PlayState.INIT_STATE, bell.playState);
        assertEquals("Play", holder.play.getText().toString());
        // Two statistics posts are awaited. The first carries page p105 and targetvalue 201, the
        // ringtone's id, in its data parameter.
        JSONObject event = new JSONObject(stub.await("/statistics.htm", 2).get(0).param("data", "{}"));
        assertEquals("p105", event.getString("page"));
        assertEquals("201", event.getString("targetvalue"));

        // another row plays, then its reset button stops it
        RingtoneItemHolder second = (RingtoneItemHolder) row(fragment, 1).getTag();
        second.play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAY_STATE, second.ringtone.playState);
        ((RingtoneViewHolder) second).refresh.performClick();
        // The reset button stops playback and returns the ringtone to INIT.
        assertEquals(PlayState.INIT_STATE, second.ringtone.playState);
        // The label is read from a fresh lookup of the row.
        assertEquals("Play", ((RingtoneItemHolder) row(fragment, 1).getTag()).play.getText().toString());

        // the tag button shows the row's keywords, a second tap hides them
        holder.tag.performClick();
        // The row is looked up again after the tap, and its holder now shows the tags.
        holder = (RingtoneViewHolder) row(fragment, 0).getTag();
        assertEquals(View.VISIBLE, holder.tags.getVisibility());
        // Child 1 of the tags view holds the keyword "morning".
        TextView keyword = (TextView) holder.tags.getChildAt(1);
        assertEquals("morning", keyword.getText().toString());
        keyword.performClick();
        Intent search = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("morning", search.getCharSequenceExtra("search_key_action").toString());
        // The search is started with type 2.
        assertEquals(2, search.getIntExtra("search_type_action", 0));
        holder.tag.performClick();
        assertEquals(View.GONE, ((RingtoneViewHolder) row(fragment, 0).getTag()).tags.getVisibility());
    }

    @Test
    public void specialsInGroupsOfFourAndGroupDownloadFinishes() throws Exception {
        final RingtoneListFragment fragment = openTab(1);
        // Ten rows: row 0 is the first special, followed by its four ringtones in rows 1 to 4,
        // then row 5 is the second special with its ringtones in rows 6 to 9.
        assertEquals(10, fragment.adapter.getCount());
        assertEquals("Fun and nature", ((RingtoneItemHolder) row(fragment, 5).getTag()).title.getText().toString());
        RingtoneItemHolder seaWaves = (RingtoneItemHolder) row(fragment, 7).getTag();
        assertEquals("Sea waves", seaWaves.title.getText().toString());

        // a ringtone of the special plays; its click is logged with the special's id
        seaWaves.play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAY_STATE, seaWaves.ringtone.playState);
        // The click is logged with page p122, targetvalue 206 for the ringtone and pagevalue 32
        // for the special.
        JSONObject click = new JSONObject(stub.await("/statistics.htm", 1).get(0).param("data", "{}"));
        assertEquals("p122", click.getString("page"));
        assertEquals("206", click.getString("targetvalue"));
        assertEquals("32", click.getString("pagevalue"));

        // the special's download fetches its four ringtones as one group
        final RingtoneSpecialEntity special = fragment.specials.get(1);
        // Row 5 is the header of specials.get(1), and clicking its download sets isLoading at
        // once.
        row(fragment, 5).findViewById(R.id.ringtone_special_download).performClick();
        assertTrue(special.isLoading());
        // the group stops loading, then the refresh the listener posts shows it
        waitFor(() -> !special.isLoading() && "Download".contentEquals(
                ((TextView) row(fragment, 5).findViewById(R.id.ringtone_special_download)).getText()));
        // Every ringtone of the special must have reached FINISH with a file longer than 44 bytes.
        MulitDownloadManager manager = MulitDownloadManager.getInstance(fragment.hostActivity);
        for (RingtoneEntity ringtone : special.getRingtones()) {
            assertEquals(DownloadState.STATE_FINISH, ringtone.getDownloadState());
            assertTrue(manager.getFile(ringtone.toDownloadBean()).length() > 44);
        }
        // The first special was never started, so it is not loading.
        assertFalse(fragment.specials.get(0).isLoading());

        // a downloaded ringtone plays from its file
        File file = manager.getFile(special.getRingtones().get(2).toDownloadBean());
        ((RingtoneItemHolder) row(fragment, 8).getTag()).play.performClick();
        // Row 8 holds index 2 of the special, since rows 6, 7 and 8 are indexes 0, 1 and 2. Once
        // downloaded, it plays from its local file path instead of the URL.
        assertEquals(DataSource.toDataSource(file.getPath()), played.get(played.size() - 1));
    }

    @Test
    public void failedLoadShowsEmptyViewThatRetries() throws Exception {
        // With the hosts pointed at the /gone prefix, the list load fails.
        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), stub.server.url() + "/gone");
        final RingtoneListFragment fragment = showTab(0);
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        // The empty view shows and no rows are loaded.
        assertEquals(0, fragment.adapter.getCount());

        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), stub.server.url());
        // Tapping the empty view reloads the list from the restored hosts.
        fragment.emptyView.performClick();
        waitFor(() -> fragment.adapter.getCount() == 9);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }
}
