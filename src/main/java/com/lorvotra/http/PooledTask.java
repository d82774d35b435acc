package com.lorvotra.http;

/**
 * A task of a LimitedExecutor that waits for or runs in the pool: counted as active from its
 * creation until it has run.
 */
final class PooledTask implements Runnable {

	final LimitedExecutor executor;
	final Runnable task;

	PooledTask(LimitedExecutor executor, Runnable task) {
		this.executor = executor;
		this.task = task;
		executor.adjustActiveCount(true);
	}

	@Override
	public final void run() {
		try {
			task.run();
		} finally {
			executor.adjustActiveCount(false);
		}
	}
}
