package com.lorvotra.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pool that the request executors run their tasks on.
 */
final class ThreadPool {

	static final int POOL_SIZE = 5;

	private static final ExecutorService POOL = Executors.newFixedThreadPool(POOL_SIZE);

	static void execute(Runnable r) {
		POOL.execute(r);
	}
}
