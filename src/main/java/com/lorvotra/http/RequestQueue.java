package com.lorvotra.http;

import java.util.concurrent.Executor;

/**
 * Runs requests and tasks off the UI thread: in parallel through the limited pool, or one at a time
 * in the order given.
 */
public final class RequestQueue {

	static final Executor POOLED = new LimitedExecutor();
	static final Executor SERIAL = new SerialExecutor();

	public static void enqueue(HttpRequest request, boolean parallel) {
		add(request, parallel);
	}

	public static void add(Runnable task, boolean parallel) {
		(parallel ? POOLED : SERIAL).execute(task);
	}
}
