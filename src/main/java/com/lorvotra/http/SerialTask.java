package com.lorvotra.http;

/**
 * Runs one task of a SerialExecutor, then starts its next one.
 */
final class SerialTask implements Runnable {

	final SerialExecutor executor;
	final Runnable task;

	SerialTask(SerialExecutor executor, Runnable task) {
		this.executor = executor;
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			task.run();
		} finally {
			executor.scheduleNext();
		}
	}
}
