/*
 * Runs tasks on the shared ThreadPool, wrapping each in a PooledTask. Once the static active count
 * passes 16, each task instead gets its own new thread inside an OverflowTask.
 */
package com.lorvotra.http;

import java.util.concurrent.Executor;

final class LimitedExecutor implements Executor {

	/**
	 * Static, so the count is shared by every instance; within this class it changes only through
	 * adjustActiveCount.
	 */
	public static int activeCount = 0;

	private synchronized void scheduleTask(Runnable r) {
		ThreadPool.execute(r);
	}

	synchronized void adjustActiveCount(boolean add) {
		if (add) {
			activeCount++;
		} else {
			activeCount--;
		}
	}

	@Override
	public final synchronized void execute(Runnable r) {
		// above 16 active tasks, run on a separate thread
		if (activeCount > 16) {
			new Thread(new OverflowTask(this, r)).start();
		} else {
			scheduleTask(new PooledTask(this, r));
		}
	}

}
