package com.lorvotra.http;

/**
 * A task of a LimitedExecutor that runs on a thread of its own while the pool is full.
 */
final class OverflowTask implements Runnable {

	final LimitedExecutor executor;
	final Runnable task;

	OverflowTask(LimitedExecutor executor, Runnable task) {
		this.executor = executor;
		this.task = task;
	}

	@Override
	public final void run() {
		task.run();
	}
}
