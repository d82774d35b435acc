package com.zenlanor.monetization.cyads.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker threads. Each kind of work has one thread of its own, so tasks of one kind run
 * in the order they were queued; error reports must, since ErrorReportTask builds the groups that
 * the reporters queued after it write to.
 */
public class ThreadManager {

    private static ThreadManager sInstance;

    private final ExecutorService mCommonExecutor = Executors.newSingleThreadExecutor();

    private final ExecutorService mClickShowExecutor = Executors.newSingleThreadExecutor();

    private final ExecutorService mErrorReportExecutor = Executors.newSingleThreadExecutor();

    private final ExecutorService mNativeAdsExecutor = Executors.newSingleThreadExecutor();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        synchronized (ThreadManager.class) {
            if (sInstance == null) {
                sInstance = new ThreadManager();
            }
        }
        return sInstance;
    }

    public void exexuteRunnable(Runnable runnable) {
        mCommonExecutor.execute(runnable);
    }

    public void executeClickShowRunnable(Runnable runnable) {
        mClickShowExecutor.execute(runnable);
    }

    public void executeErrorReportRunnable(Runnable runnable) {
        mErrorReportExecutor.execute(runnable);
    }

    /**
     * A task is queued once for a plain load and again for a reload; it runs again each time.
     */
    public void executeNativeAdsRunnable(Runnable runnable, boolean reload) {
        mNativeAdsExecutor.execute(runnable);
    }
}
