/*
 * Drives the download manager screen end to end: the main screen's menu opens it, two app
 * downloads start through AdsUtils.openAds and a ringtone file starts straight through the
 * screen's download data. The stub server serves the downloads. A polling loop pumps the main
 * looper until every download has reached its end state and an activity has been started. The test
 * then checks the list rows, the installer intent, the number of APK requests and the row written
 * to the download database.
 */
package com.lorvotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.database.DownloadDatabase;
import com.lorvotra.download.DownloadState;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Downloads started from the app run to their end on the download manager screen; an APK opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

    /**
     * Gives the test the stub server, and the ringtone download URL below is built from its url().
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void downloadsShowTheirProgressAndEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_downloads);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().get();
        // Flushes the tasks posted to the main looper so the anchor info has been filled in before
        // its height is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.anchorInfo.height > 0);

        // The first app carries versionCode 3, which the database row checked at the end must
        // hold; the second app's download is expected to end as STATE_FAILED.
        AppBean app = new AppBean(main, new JSONObject("{\"packageName\":\"com.lorvotra.sample\",\"name\":\"Sample App\",\"versionCode\":3}"));
        AppBean gone = new AppBean(main, new JSONObject("{\"packageName\":\"com.lorvotra.gone\",\"name\":\"Gone\"}"));
        AdsUtils.openAds(main, app, true, null);
        AdsUtils.openAds(main, gone, true, null);
        // A third download that is not an app: it starts directly on the screen's downloadData
        // rather than through openAds.
        MulitDownloadBean tone = new MulitDownloadBean();
        tone.downloadUrl = stub.server.url() + "/download/ringtone_sample.wav";
        screen.downloadData.start(tone);
        // Polls at most 500 times, each pass idling the looper and sleeping 10 ms. It stops once
        // the sample app has finished, the other app has failed, the screen holds three tasks, the
        // ringtone has finished and some activity has been started. The loop only ends early and
        // never fails by itself, so the asserts below report any condition still unmet.
        for (int i = 0; i < 500 && (app.getDownloadState() != DownloadState.STATE_FINISH
                || gone.getDownloadState() != DownloadState.STATE_FAILED || screen.tasks.size() < 3
                || tone.getDownloadState() != DownloadState.STATE_FINISH
                || shadowOf(main.getApplication()).peekNextStartedActivity() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The header counts three tasks; the rows are then checked as the app, the failed app and
        // the ringtone, whose row hides its action button.
        assertEquals("Downloads (3)", ((TextView) screen.anchorView).getText().toString());
        ListView list = (ListView) screen.findViewById(R.id.download_list);
        View done = list.getAdapter().getView(0, null, list);
        assertEquals("Sample App", text(done, R.id.download_task_title));
        assertEquals("Done", text(done, R.id.download_task_state));
        assertEquals("Install", text(done, R.id.download_task_action));
        assertEquals(100, ((ProgressBar) done.findViewById(R.id.download_task_progress)).getProgress());
        View failed = list.getAdapter().getView(1, null, list);
        assertEquals("Failed", text(failed, R.id.download_task_state));
        assertEquals("Retry", text(failed, R.id.download_task_action));
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.download_task_action).getVisibility());

        // Exactly one activity was started, the installer for the finished APK, and the stub saw
        // exactly one request for that APK.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        assertEquals(1, stub.server.requests("/download/com.lorvotra.sample.apk").size());
        // A fresh DownloadDatabase on the same context reads what the download wrote: appName
        // holds the package name and appVersion the versionCode, giving "com.lorvotra.sample 3".
        DownloadDatabase database = new DownloadDatabase(main);
        Cursor apps = database.getReadableDatabase().query(DownloadDatabase.TABLE_APPS,
                new String[] {"appName", "appVersion"}, null, null, null, null, null);
        assertTrue(apps.moveToFirst());
        assertEquals("com.lorvotra.sample 3", apps.getString(0) + " " + apps.getInt(1));
        apps.close();
        database.close();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
