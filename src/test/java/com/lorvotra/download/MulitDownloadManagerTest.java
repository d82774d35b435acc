/*
 * Checks the download manager through the instance getInstance returns for the test application.
 * The listener that setUp adds records each distinct state of the first bean in every
 * notification, so a test can wait for a state and then compare the whole sequence. A media
 * download is checked from start to finish: its states, progress and speed, its file bytes against
 * the stub server's data file, and its row in the media table. A pause made while the task is
 * still queued must send no request, and a restart after part of the file is written must ask for
 * the rest with a Range header. The speed calculator is tested on its own with fixed samples.
 */
package com.lorvotra.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.lorvotra.StubServerRule;
import com.lorvotra.database.DownloadDatabase;
import com.lorvotra.stubs.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The download engine's rules: state order, listener filter, speed, pause and resume, the media record. */
@RunWith(RobolectricTestRunner.class)
public class MulitDownloadManagerTest {

    /**
     * The stub server serves the /download paths and keeps a log of requests, which the pause test
     * reads to prove that no request was made and, later, that a ranged request was made.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();
    private Application app;
    private MulitDownloadManager manager;
    /**
     * The listener's thread and the test thread share this list, so each read and write holds its
     * lock. A state that repeats the previous one is dropped, so the list holds the order of
     * changes, not the number of notifications.
     */
    private final List<DownloadState> seen = new ArrayList<DownloadState>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = MulitDownloadManager.getInstance(app);
        // Only the first bean of each notification is read, so these tests start one download at a
        // time.
        manager.addListener(new DownloadStatusListener() {
            @Override
            public void onStatusChanged(List<MulitDownloadBean> beans) {
                synchronized (seen) {
                    DownloadState state = beans.get(0).getDownloadState();
                    if (seen.isEmpty() || seen.get(seen.size() - 1) != state) {
                        seen.add(state);
                    }
                }
            }

            @Override
            public boolean filter(MulitDownloadBean bean) {
                // The value returned here decides whether this listener is told about a bean. The
                // media test adds a second listener whose filter returns true for other download
                // types, and that listener must receive nothing.
                return false;
            }
        });
    }

    /**
     * Only a path-only URL and a title are set; every other field keeps the bean's own default.
     */
    static MulitDownloadBean bean(String url) {
        MulitDownloadBean bean = new MulitDownloadBean();
        bean.downloadUrl = url;
        bean.title = "Sample";
        return bean;
    }

    /** Waits until the listener is told the state. */
    private void waitFor(DownloadState state) throws InterruptedException {
        // Polls up to 500 times, idling the main looper between sleeps of 10 ms, which is about
        // five seconds at most. The final assertEquals reports the last state seen if the wanted
        // state never arrived.
        for (int i = 0; i < 500 && last() != state; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(state, last());
    }

    private DownloadState last() {
        synchronized (seen) {
            // Returns null before any notification, which never equals a wanted state, so waitFor
            // keeps polling.
            return seen.isEmpty() ? null : seen.get(seen.size() - 1);
        }
    }

    /** One column of the record named by key, or null. */
    private String record(String table, String column, String key, String value) {
        // Each call opens its own helper and closes both the cursor and the helper. The key value
        // is bound as a selection argument, while column and key are pasted into the SQL, so
        // column may be an expression.
        DownloadDatabase database = new DownloadDatabase(app);
        Cursor cursor = database.getReadableDatabase().query(table, new String[] {column}, key + "=?",
                new String[] {value}, null, null, null);
        String result = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        database.close();
        return result;
    }

    private byte[] source(String name) throws Exception {
        // The expected bytes are read from the stub server's data directory, under the same name
        // as the URL's last path part.
        return Files.readAllBytes(StubServer.dataFile("downloads/" + name).toPath());
    }

    @Test
    public void mediaDownloadRunsItsStatesAndIsRecorded() throws Exception {
        final List<MulitDownloadBean> ringtones = new ArrayList<MulitDownloadBean>();
        manager.addListener(new DownloadStatusListener() {
            @Override
            public void onStatusChanged(List<MulitDownloadBean> beans) {
                ringtones.addAll(beans);
            }

            @Override
            public boolean filter(MulitDownloadBean bean) {
                // Returns true for every download type other than 113, so this listener must stay
                // silent for the ringtone bean.
                return bean.getDownloadType() != 113;
            }
        });
        MulitDownloadBean bean = bean("/download/ringtone_sample.wav");
        manager.start(bean);
        waitFor(DownloadState.STATE_FINISH);
        assertTrue(ringtones.isEmpty());
        // The full order, with repeats collapsed: waiting, prepare, downloading, finish.
        assertEquals(Arrays.asList(DownloadState.STATE_WAITING, DownloadState.STATE_PREPARE,
                DownloadState.STATE_DOWNING, DownloadState.STATE_FINISH), seen);
        assertEquals(100, bean.getProgress());
        assertTrue(bean.getSpeed() > 0);
        assertArrayEquals(source("ringtone_sample.wav"), Files.readAllBytes(manager.getFile(bean).toPath()));
        // Because the column is an SQL concatenation, one query checks two things: the stored
        // state ordinal and the path kept in common_str_1. For example, it expects "<finish
        // ordinal> /absolute/path". The row is found by fileUid, which is the file name.
        assertEquals(DownloadState.STATE_FINISH.ordinal() + " " + manager.getFile(bean).getAbsolutePath(),
                record(DownloadDatabase.TABLE_MEDIA, "downloadState || ' ' || common_str_1", "fileUid", "ringtone_sample.wav"));
        assertEquals(1, manager.getTaskCount());
    }

    @Test
    public void pauseStopsTheTaskAndStartResumesFromThePartialFile() throws Exception {
        MulitDownloadBean bean = bean("/download/ringtone_sample.wav");
        synchronized (bean) { // the queued task waits on the bean until the pause is in
            manager.start(bean);
            manager.pause(bean);
        }
        // Polls for up to about five seconds until the bean's task reference is cleared, which the
        // test takes as the end of the task.
        for (int i = 0; i < 500 && bean.task != null; i++) {
            Thread.sleep(10);
        }
        assertEquals(DownloadState.STATE_PAUSE, bean.getDownloadState());
        // No request reached the server, so the pause took effect before any transfer began.
        assertTrue(stub.server.requests("/download/ringtone_sample.wav").isEmpty());
        assertFalse(bean.needsConfirm());

        byte[] source = source("ringtone_sample.wav");
        File file = manager.getFile(bean);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(source, 0, 3000);
        out.close();
        // The first 3000 bytes of the source are written as the partial file, and downloadedSize
        // is set to match, so the restart has the same offset as the file.
        bean.downloadedSize = 3000;
        manager.start(bean);
        waitFor(DownloadState.STATE_FINISH);
        // The resumed request asks for an open range starting at byte 3000. The final file then
        // equals the source, so the fetched tail was appended at the right place.
        assertEquals("bytes=3000-", stub.server.requests("/download/ringtone_sample.wav").get(0).headers.get("range"));
        assertArrayEquals(source, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void speedIsBytesPerSecondOverTheLastSamples() {
        SpeedCalculator speed = new SpeedCalculator();
        // 1,000,000 bytes over 500,000,000 ns, which is half a second, gives 2,000,000 bytes per
        // second.
        assertEquals(2000000, speed.addSample(500000000L, 1000000));
        for (int i = 0; i < 40; i++) {
            speed.addSample(1000000000L, 100);
        }
        // After 41 samples of 100 bytes per second, the first sample has left the window and the
        // result is exactly 100, so the window holds fewer than 42 samples.
        assertEquals(100, speed.addSample(1000000000L, 100));
        speed.reset();
        // After reset, a sample of zero duration gives 0 rather than a division by zero.
        assertEquals(0, speed.addSample(0L, 5));
    }
}
