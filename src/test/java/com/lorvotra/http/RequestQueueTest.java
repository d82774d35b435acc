/*
 * Checks the two lanes that RequestQueue.add and TaskDispatcher.execute share, using tasks that
 * signal a start latch and then block on a release latch. On the serial lane (false) a second
 * task, queued through the other entry point, must not start while the first still blocks. On the
 * pooled lane (true) two blocked tasks run at the same time. A second case holds 17 pooled tasks
 * blocked and expects one more to start anyway.
 */
package com.lorvotra.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The two lanes of RequestQueue/TaskDispatcher: one at a time (false) or the limited pool (true). */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    /**
     * Counts down started as soon as it runs, then waits. The 10-second bound keeps a forgotten
     * release from hanging the suite, and an interrupt is re-flagged rather than swallowed.
     */
    private static Runnable blocking(final CountDownLatch started, final CountDownLatch release) {
        return new Runnable() {
            @Override
            public void run() {
                started.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
    }

    @Test
    public void serialTasksWaitForEachOtherPooledOnesDoNot() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch second = new CountDownLatch(1);
        RequestQueue.add(blocking(first, release), false);
        TaskDispatcher.execute(blocking(second, release), false);
        assertTrue(first.await(5, TimeUnit.SECONDS));
        // A false from await is the pass: after 300 ms the second task still waits behind the
        // first.
        assertFalse(second.await(300, TimeUnit.MILLISECONDS));
        release.countDown();
        assertTrue(second.await(5, TimeUnit.SECONDS));

        // Reaching zero needs both tasks running at once, since neither returns before release2 is
        // counted down.
        CountDownLatch both = new CountDownLatch(2);
        CountDownLatch release2 = new CountDownLatch(1);
        RequestQueue.add(blocking(both, release2), true);
        TaskDispatcher.execute(blocking(both, release2), true);
        assertTrue(both.await(5, TimeUnit.SECONDS));
        release2.countDown();
    }

    @Test
    public void pastSixteenActivePooledTasksTheNextRunsOnItsOwnThread() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // All 17 block on release, so the latch reaching zero means every one of them held a
        // thread at the same time.
        CountDownLatch started = new CountDownLatch(17);
        for (int i = 0; i < 17; i++) {
            RequestQueue.add(blocking(started, release), true);
        }
        CountDownLatch overflow = new CountDownLatch(1);
        // A latch already at zero lets this task return at once; it only has to start to count
        // down overflow.
        RequestQueue.add(blocking(overflow, new CountDownLatch(0)), true);
        try {
            assertTrue(overflow.await(5, TimeUnit.SECONDS));
        } finally {
            // Frees the 17 blocked threads even if the assertion fails, so later tests do not
            // inherit a full pool.
            release.countDown();
        }
        assertTrue(started.await(5, TimeUnit.SECONDS));
    }
}
