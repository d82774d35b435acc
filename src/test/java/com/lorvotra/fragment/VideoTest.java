/*
 * Robolectric tests, run against a stub server, cover the video tab's list, like and unlike, pull
 * to refresh, and error view. They also cover a download that first fetches an extractor library,
 * and deleting files in edit mode on the video files screen. Each test builds MainActivity itself
 * and keeps it in main, so later steps can read strings and the fragment manager from it. Waiting
 * uses this class's own waitFor, which sleeps so background threads can finish and then advances
 * the main looper so their posted callbacks run.
 */
package com.lorvotra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotra.MainTabs;
import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.activity.FileManagerActivity;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.database.DownloadDatabase;
import com.lorvotra.database.MediaColumn;
import com.lorvotra.entity.MediaFileInfo;
import com.lorvotra.entity.MediaType;
import com.lorvotra.stubs.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** From the main screen: the video tab, a video's YouTube page, the video files screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by openVideoTab or by the delete test before anything reads it.
     */
    private MainActivity main;

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The loop tries at most 500 times; each try sleeps 10 ms and then runs 20 ms of
        // main-looper time, so the wait lasts roughly five seconds or more of real time before the
        // final check fails with the message.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.call());
    }

    private VideoSubjectFragment openVideoTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainTabs.show switches the pager to the video tab and returns that tab's fragment.
        return MainTabs.show(main, VideoSubjectFragment.class);
    }

    private static List<StubServer.Request> videoLists(StubServer server) {
        List<StubServer.Request> lists = server.requests("/json/list");
        // removeIf changes the list that requests returned, leaving only the /json/list calls with
        // st=video, so list requests from other tabs are not counted.
        lists.removeIf(r -> !"video".equals(r.params.get("st")));
        return lists;
    }

    /** A pull from the list's top down past the trigger distance. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // Every event shares the down time t and comes 20 ms after the one before. The first event
        // is ACTION_DOWN at x 50, and the rest are moves, 170 px in all, followed by an UP 200 ms
        // after the down.
        float[] ys = {10, 40, 100, 180};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 180, 0));
    }

    private static void tapLike(VideoSubjectFragment f, int row) {
        f.listView.getChildAt(row).findViewById(R.id.iv_praise_video_subject).performClick();
        // One second of looper time lets the click's UI update and its posted work run before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listPullToRefreshAndLikeUnlike() throws Exception {
        final VideoSubjectFragment f = openVideoTab();
        waitFor(() -> f.items.size() == 3 && f.listView.getChildCount() == 3);
        assertEquals("3 videos", ((TextView) f.topView).getText().toString());
        View row = f.listView.getChildAt(0);
        TextView count = (TextView) row.findViewById(R.id.tv_praise_count_video_subject);
        ImageView icon = (ImageView) row.findViewById(R.id.iv_praise_video_subject);
        // The server's count is shown with grouping as "1,234", but after a tap the local count is
        // written without it, as "1235".
        assertEquals("1,234", count.getText().toString());

        tapLike(f, 0);
        // The count and icon change at once on the tap, before the test has awaited the server
        // request.
        assertEquals("1235", count.getText().toString());
        assertEquals(R.drawable.ic_liked, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The first doPraise request carries option=add with the item's tid and appid=market; the
        // unlike that follows sends option=del as the second request.
        StubServer.Request add = stub.await("/social/doPraise.htm", 1).get(0);
        assertEquals("add", add.params.get("option"));
        assertEquals("7001", add.params.get("tid"));
        assertEquals("market", add.params.get("appid"));

        tapLike(f, 0);
        assertEquals("1234", count.getText().toString());
        assertEquals(R.drawable.ic_like, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("del", stub.await("/social/doPraise.htm", 2).get(1).params.get("option"));

        // liked again, then a pull reloads the list with the count the server kept
        tapLike(f, 1);
        stub.await("/social/doPraise.htm", 3);
        pull(f.refreshLayout);
        assertTrue(f.refreshLayout.isRefreshing());
        // Two video list requests mean the first load plus the reload the pull triggered.
        waitFor(() -> videoLists(stub.server).size() == 2 && !f.refreshLayout.isRefreshing());
        // After the reload, item 1 shows the server's count of 88 and stays liked, while item 0,
        // which was unliked, is not liked.
        assertEquals("88", f.items.get(1).praiseCount);
        assertEquals(0, f.listView.getTop());
        assertTrue(f.items.get(1).isPraised);
        assertFalse(f.items.get(0).isPraised);
    }

    @Test
    public void failedLoadShowsErrorViewAndFailedRefreshKeepsListAndStopsIndicator() throws Exception {
        // A refused port makes the first load fail, and the error view shows the video_load_failed
        // string.
        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1");
        final VideoSubjectFragment f = openVideoTab();
        waitFor(() -> f.errorView.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.video_load_failed), f.errorView.getText().toString());

        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), stub.server.url());
        f.errorView.performClick();
        // loading going false, with 3 items, shows the retry click loaded the list again.
        waitFor(() -> f.items.size() == 3 && !f.loading);
        assertEquals(View.GONE, f.errorView.getVisibility());

        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1");
        pull(f.refreshLayout);
        // A failed refresh still stops the indicator; the 3 items stay and the error view stays
        // hidden.
        waitFor(() -> !f.refreshLayout.isRefreshing());
        assertEquals(3, f.items.size());
        assertEquals(View.GONE, f.errorView.getVisibility());
    }

    @Test
    public void videoDownloadStartsOnceTheLibraryIsFetched() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Deleting the library file forces the first download to fetch it before it starts.
        new File(app.getFilesDir(), "youtube/extractor.lib").delete();
        final VideoSubjectFragment f = openVideoTab();
        waitFor(() -> f.listView.getChildCount() == 3);
        f.listView.performItemClick(f.listView.getChildAt(0), 0, 0);
        // Idling commits the transaction that puts the video page in the main container.
        shadowOf(Looper.getMainLooper()).idle();
        YoutubeFragment page = (YoutubeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        assertEquals("Morning run by the river", ((TextView) page.getView().findViewById(R.id.youtube_title)).getText());

        page.getView().findViewById(R.id.youtube_download).performClick();
        stub.await("/youtube/extractor.lib", 1);
        final File video = new File(app.getExternalFilesDir("download"), "vRiver7001.mp4");
        // Waits until the download has written 1024 bytes to the expected file.
        waitFor(() -> video.length() == 1024);
        assertTrue(new File(app.getFilesDir(), "youtube/extractor.lib").exists());
        DownloadDatabase database = new DownloadDatabase(app);
        // The record is looked up by file name in the FILDUID column, and its fields are read by
        // each MediaColumn's index.
        Cursor record = database.getReadableDatabase().query(DownloadDatabase.TABLE_MEDIA, null,
                MediaColumn.FILDUID.columnName + "=?", new String[] {"vRiver7001.mp4"}, null, null, null);
        assertTrue(record.moveToFirst());
        assertEquals("Morning run by the river", record.getString(MediaColumn.YOUTUBENAME.index));
        assertEquals("3", record.getString(MediaColumn.FILETYPE.index));
        record.close();
        database.close();

        // the library is there now: a second download goes on without fetching it again
        page.getView().findViewById(R.id.youtube_download).performClick();
        // One toast is expected per download click; a single library request shows the second
        // download used the stored file.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(1, stub.server.requests("/youtube/extractor.lib").size());
    }

    @Test
    public void deletesTheSelectedVideoFilesInEditMode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File[] videos = {new File(app.getExternalFilesDir("download"), "a.mp4"), new File(app.getExternalFilesDir("download"), "b.mp4")};
        DownloadDatabase database = new DownloadDatabase(app);
        // Each video is written as a 100-byte file, and a media row holds its name, title, type,
        // state and path in COMMON_STR_1.
        for (File video : videos) {
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[100]);
            }
            ContentValues values = new ContentValues();
            values.put(MediaColumn.FILDUID.columnName, video.getName());
            values.put(MediaColumn.YOUTUBENAME.columnName, "Video " + video.getName());
            values.put(MediaColumn.FILETYPE.columnName, 3);
            values.put(MediaColumn.DOWNLOADSTATE.columnName, 6);
            values.put(MediaColumn.COMMON_STR_1.columnName, video.getPath());
            database.saveMedia(values);
        }
        database.close();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_video_files);
        // The menu item starts FileManagerActivity; the intent it used is captured and used to
        // build that screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        FileManagerActivity screen = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        final VideoFilesFragment files = (VideoFilesFragment) screen.getSupportFragmentManager().findFragmentById(R.id.video_files_fragment);
        assertEquals(2, files.files.size());
        // b.mp4 is listed before a.mp4, so row 0 is b.mp4.
        assertEquals("Video b.mp4", files.files.get(0).fileName);
        Parcel parcel = Parcel.obtain();
        files.files.get(0).writeToParcel(parcel, 0);
        // Rewinding the parcel to 0 lets CREATOR read back what writeToParcel wrote; the media
        // type comes back as Video.
        parcel.setDataPosition(0);
        assertEquals(MediaType.Video, MediaFileInfo.CREATOR.createFromParcel(parcel).mediaType);
        parcel.recycle();

        screen.findViewById(R.id.file_manager_edit).performClick();
        android.widget.ListView list = (android.widget.ListView) files.getView().findViewById(R.id.video_files_list);
        // Idling lays out the list's children, so getChildAt(0) returns a row.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        TextView title = (TextView) screen.findViewById(R.id.file_manager_title);
        assertEquals("1 selected", title.getText().toString());
        screen.findViewById(R.id.file_manager_delete).performClick();
        // Deleting the one selected file removes it from disk and from the list, then leaves edit
        // mode: the selection is cleared, the title goes back to its default and the delete button
        // is hidden.
        waitFor(() -> files.files.size() == 1);
        assertFalse(videos[1].exists());
        assertTrue(videos[0].exists());
        assertEquals("Video a.mp4", files.files.get(0).fileName);
        assertTrue(files.selectedFiles.isEmpty());
        assertFalse(files.editMode);
        assertEquals("Video files", title.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.file_manager_delete).getVisibility());
    }
}
