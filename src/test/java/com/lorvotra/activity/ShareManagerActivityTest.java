/*
 * Covers the share screen's publish button against the stub server. A helper opens the screen,
 * taps the button, checks that the progress dialog is up and idles the main looper so the answer
 * is handled. Another helper polls the statistics requests the stub received for share records and
 * parses their data. One test shares from the main menu and expects success and the screen to
 * finish. The other publishes the same intent twice and expects a failure toast while the screen
 * stays open.
 */
package com.lorvotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.stubs.StubServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing to Facebook from the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerActivityTest {

    /**
     * Gives the tests the stub server, whose recorded statistics requests are read for the share
     * records.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens the share screen with the intent and taps Facebook; the progress shows until the answer. */
    private ShareManagerActivity publish(Intent intent) {
        ShareManagerActivity share = Robolectric.buildActivity(ShareManagerActivity.class, intent).setup().get();
        share.findViewById(R.id.share_facebook).performClick();
        // The dialog is checked right after the tap and before the looper is idled, which shows it
        // is up while the request is pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return share;
    }

    /** The data of the share records (event 1000104) the statistics server has got, once there are count. */
    private List<JSONObject> shareRecords(int count) throws Exception {
        List<JSONObject> records = new ArrayList<JSONObject>();
        // Rebuilds the list from scratch on each pass, at most 500 passes of 10 ms, since
        // statistics requests may still be arriving. The final assert fails if fewer or more than
        // count records were seen.
        for (int i = 0; i < 500 && records.size() < count; i++) {
            Thread.sleep(10);
            records.clear();
            for (StubServer.Request r : stub.await("/statistics.htm", 0)) {
                // Only requests whose eventid is 1000104 count; other statistics events are
                // skipped.
                if ("1000104".equals(r.params.get("eventid"))) {
                    records.add(new JSONObject(r.params.get("data")));
                }
            }
        }
        assertEquals(count, records.size());
        return records;
    }

    @Test
    public void publishFromMainMenuSucceeds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_share);
        ShareManagerActivity share = publish(shadowOf(main).getNextStartedActivity());

        // The latest dialog is the progress dialog from publish, and it is closed once the answer
        // has been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertTrue(share.isFinishing());
        assertEquals(share.getString(R.string.publish_fb_success), ShadowToast.getTextOfLatestToast());
        JSONObject record = shareRecords(1).get(0);
        assertEquals("main", record.getString("sourcepage"));
        assertEquals(share.getPackageName(), record.getString("targetvalue"));
        assertEquals("1", record.getString("result"));
    }

    @Test
    public void publishRefusedShowsFailure() throws Exception {
        // The intent carries the source page, item id and share text itself, without going through
        // the main screen.
        Intent intent = new Intent().putExtra(ShareManagerActivity.EXTRA_SOURCE_PAGE, "detail")
                .putExtra(ShareManagerActivity.EXTRA_SHARE_ITEM_ID, "77")
                .putExtra(ShareManagerActivity.EXTRA_SHARE_TEXT, "Try app 77");
        publish(intent);
        // the feed refuses the same status twice
        ShareManagerActivity share = publish(intent);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(share.isFinishing());
        assertEquals(share.getString(R.string.publish_fb_fail), ShadowToast.getTextOfLatestToast());
        List<JSONObject> records = shareRecords(2);
        // The first record's target value is the item id passed in the extra.
        assertEquals("77", records.get(0).getString("targetvalue"));
        // one record published, one refused, in whichever order they arrived
        String results = records.get(0).getString("result") + records.get(1).getString("result");
        assertTrue(results, results.equals("10") || results.equals("01"));
    }
}
