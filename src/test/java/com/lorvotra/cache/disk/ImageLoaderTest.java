/*
 * Exercises the ImageLoader singleton against a new stub server per test: network, memory and disk
 * hits, a memory cache too small for the picture, pausing, and the DiskLruCache journal on its
 * own. setUp and tearDown null the loader's image cache and setUp resumes it, so each test starts
 * uncached and unpaused. NATIVE graphics mode makes decoded bitmaps report real pixels and sizes.
 */
package com.lorvotra.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.lorvotra.interfaces.LoadImageCallback;
import com.lorvotra.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Image loading: memory hit, disk hit after the memory cache is cleared, pause, and the disk journal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private StubServer stub;

    /**
     * Keeps what the loader reports; fromCache stays null until onStart runs.
     */
    static class Recorder implements LoadImageCallback {
        Boolean fromCache;
        BitmapDrawable drawable;
        boolean finished;

        @Override public void onStart(Object tag, boolean cached) { fromCache = cached; }
        @Override public void onProgress(Object tag, int progress) { }
        /**
         * finished is set even when the drawable is null, which the missing image check depends
         * on.
         */
        @Override public void onFinish(Object tag, BitmapDrawable d) { drawable = d; finished = true; }
    }

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        ImageLoader.getInstance().imageCache = null;
        ImageLoader.getInstance().resume();
    }

    @After
    public void tearDown() {
        stub.stop();
        ImageLoader.getInstance().imageCache = null;
    }

    /**
     * Starts a load and polls up to 500 times, 10 ms apart, idling the main looper so callbacks
     * posted there run; after about five seconds it returns even if unfinished.
     */
    static Recorder load(String url) throws InterruptedException {
        Recorder recorder = new Recorder();
        ImageLoader.getInstance().loadImage(RuntimeEnvironment.getApplication(), url, recorder);
        for (int i = 0; i < 500 && !recorder.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    @Test
    public void secondLoadFromMemoryThenFromDiskWithoutNetwork() throws Exception {
        String path = "/wallpaper/thumb/101.png";
        Recorder first = load(stub.url() + path);
        // The first load comes from the network, one request, with the picture's colour at a
        // sample pixel.
        assertFalse(first.fromCache);
        assertEquals(0xff2e6fd0, first.drawable.getBitmap().getPixel(5, 5));
        assertEquals(1, stub.requests(path).size());

        Recorder second = load(stub.url() + path);
        // The second is a memory hit returning the same drawable object.
        assertTrue(second.fromCache);
        assertTrue(second.drawable == first.drawable);

        // With the memory cache emptied the image comes from disk: not reported as cached, and the
        // request count stays at one.
        ImageLoader.getInstance().imageCache.memoryCache.evictAll();
        Recorder third = load(stub.url() + path);
        assertFalse(third.fromCache);
        assertNotNull(third.drawable);
        assertEquals(1, stub.requests(path).size());

        // An unknown path still finishes, with a null drawable.
        Recorder missing = load(stub.url() + "/wallpaper/thumb/999.png");
        assertTrue(missing.finished);
        assertNull(missing.drawable);
    }

    @Test
    public void pictureLargerThanMemoryCacheIsShownAndKeptOnDisk() throws Exception {
        CacheConfig config = new CacheConfig(RuntimeEnvironment.getApplication(), "images");
        config.memCacheSize = 16; // KB; the 90x160 picture takes 56 KB, like a phone wallpaper against 5 MB
        // The small cache replaces the default one, and the loader's context is set to the
        // application as well.
        ImageLoader.getInstance().imageCache = new ImageCache(config);
        ImageLoader.getInstance().context = RuntimeEnvironment.getApplication();
        String path = "/wallpaper/pic/103.png";
        Recorder first = load(stub.url() + path);
        // The oversized bitmap is still shown unrecycled and is stored on disk under its URL.
        assertFalse(first.drawable.getBitmap().isRecycled());
        assertEquals(0xff2ea84f, first.drawable.getBitmap().getPixel(5, 5));
        assertNotNull(ImageLoader.getInstance().imageCache.getBitmapFromDiskCache(stub.url() + path));

        // The second load misses memory but reads the full 90 pixel wide bitmap from disk with no
        // new request.
        Recorder second = load(stub.url() + path);
        assertFalse(second.fromCache);
        assertEquals(90, second.drawable.getBitmap().getWidth());
        assertEquals(1, stub.requests(path).size());
    }

    @Test
    public void pausedLoaderHoldsBackUntilResumed() throws Exception {
        // While paused, 300 ms pass with no request sent; after resume the pending load completes.
        ImageLoader.getInstance().pause();
        Recorder recorder = new Recorder();
        ImageLoader.getInstance().loadImage(RuntimeEnvironment.getApplication(), stub.url() + "/wallpaper/pic/102.png", recorder);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stub.requests("/wallpaper/pic/102.png").isEmpty());
        ImageLoader.getInstance().resume();
        for (int i = 0; i < 500 && !recorder.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(90, recorder.drawable.getBitmap().getWidth());
    }

    @Test
    public void diskCacheJournalKeepsCommitsAndDropsAborts() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "journal-test");
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1024);
        // A committed 5 byte edit becomes an entry of length 5.
        DiskCacheEditor kept = cache.edit("kept");
        OutputStream out = kept.newOutputStream();
        out.write("12345".getBytes(StandardCharsets.UTF_8));
        out.close();
        kept.commit();
        // An aborted edit leaves no entry and no temporary file.
        DiskCacheEditor dropped = cache.edit("dropped");
        dropped.newOutputStream().write(1);
        dropped.abort();
        assertNull(cache.get("dropped"));
        assertFalse(new File(dir, "dropped.0.tmp").exists());
        String journal = new String(Files.readAllBytes(new File(dir, "journal").toPath()), StandardCharsets.UTF_8);
        // Each edit writes a DIRTY line, followed by CLEAN with the size on commit and REMOVE on
        // abort.
        assertTrue(journal, journal.endsWith("DIRTY kept\nCLEAN kept 5\nDIRTY dropped\nREMOVE dropped\n"));
        cache.close();

        // Reopening reads the journal back: kept returns its first byte, dropped is absent and the
        // size counts only kept's 5 bytes.
        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 1024);
        DiskCacheSnapshot snapshot = reopened.get("kept");
        assertEquals('1', snapshot.getInputStream().read());
        snapshot.close();
        assertNull(reopened.get("dropped"));
        assertEquals(5, reopened.size());
        reopened.close();
    }
}
