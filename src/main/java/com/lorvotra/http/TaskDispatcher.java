package com.lorvotra.http;

/**
 * Runs a task off the UI thread, as RequestQueue.add.
 */
public final class TaskDispatcher {

	public static void execute(Runnable task, boolean parallel) {
		RequestQueue.add(task, parallel);
	}
}
