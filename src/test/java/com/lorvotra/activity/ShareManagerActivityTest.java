package com.lorvotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lorvotra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J32: sharing to Facebook from the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerActivityTest {

    /** Opens the share screen with the intent and taps Facebook; the progress shows until the answer. */
    private ShareManagerActivity publish(Intent intent) {
        ShareManagerActivity share = Robolectric.buildActivity(ShareManagerActivity.class, intent).setup().get();
        share.findViewById(R.id.share_facebook).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return share;
    }

    @Test
    public void publishFromMainMenuSucceeds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_share);
        ShareManagerActivity share = publish(shadowOf(main).getNextStartedActivity());

        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertTrue(share.isFinishing());
        assertEquals(share.getString(R.string.publish_fb_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishRefusedShowsFailure() {
        Intent intent = new Intent().putExtra(ShareManagerActivity.EXTRA_SOURCE_PAGE, "detail")
                .putExtra(ShareManagerActivity.EXTRA_SHARE_ITEM_ID, "77")
                .putExtra(ShareManagerActivity.EXTRA_SHARE_TEXT, "Try app 77");
        publish(intent);
        // the feed refuses the same status twice
        ShareManagerActivity share = publish(intent);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(share.isFinishing());
        assertEquals(share.getString(R.string.publish_fb_fail), ShadowToast.getTextOfLatestToast());
    }
}
