/*
 * Opens the first top list of the ringtone tab with the RingtoneListFragmentTest helpers and
 * builds the detail screen from the intent that was started. It then checks the detail screen's
 * three rows, a row's play button and its tag button. The fake media player gives every source a
 * known duration so playback can start. The statistics request the stub server receives for the
 * play tap is parsed from its data parameter.
 */
package com.lorvotra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.apps.RingtoneViewHolder;
import com.lorvotra.entity.PlayState;
import com.lorvotra.fragment.RingtoneListFragment;
import com.lorvotra.fragment.RingtoneListFragmentTest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A top list of the ringtone tab opens its detail screen, whose rows play and show their tags. */
@RunWith(RobolectricTestRunner.class)
public class MusicTopListDetailActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void topListRowPlaysAndItsTagShowsKeywords() throws Exception {
        // Every media source reports a 1000 ms duration and no preparation delay, so the player
        // can reach the play state under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RingtoneListFragment tab = RingtoneListFragmentTest.openTab(0);
        RingtoneListFragmentTest.topList(tab, 0).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        // Top list 0 carries topListId 1; the default of 0 would mean the extra is missing.
        assertEquals(1, intent.getIntExtra("topListId", 0));
        final MusicTopListDetailActivity detail = Robolectric.buildActivity(MusicTopListDetailActivity.class, intent)
                .setup().get();
        // The rows arrive asynchronously from the stub server, so the test waits until the adapter
        // holds all three.
        RingtoneListFragmentTest.waitFor(() -> detail.adapter.getCount() == 3);
        assertEquals("Hot this week", ((TextView) detail.findViewById(R.id.music_top_title)).getText()
                .toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lays the list out so that getChildAt(0) exists; each row keeps its holder as the
        // view's tag.
        RingtoneViewHolder row = (RingtoneViewHolder) detail.listView.getChildAt(0).getTag();
        assertEquals("Marimba", row.title.getText().toString());

        row.play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAY_STATE, row.ringtone.playState);
        // Takes the first statistics request the stub received for the play tap and parses its
        // data parameter, using an empty JSON object when the parameter is absent.
        JSONObject click = new JSONObject(stub.await("/statistics.htm", 1).get(0).param("data", "{}"));
        assertEquals("p80", click.getString("page"));
        assertEquals("203", click.getString("targetvalue"));
        assertEquals("1", click.getString("pagevalue"));

        row.tag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is read again after idling, so the check sees the row as it is bound after
        // the tag click.
        row = (RingtoneViewHolder) detail.listView.getChildAt(0).getTag();
        assertEquals(View.VISIBLE, row.tags.getVisibility());
        assertEquals("marimba", ((TextView) row.tags.getChildAt(0)).getText().toString());
    }
}
