/*
 * Runs submitted tasks on ThreadPool one at a time, in submission order, each wrapped in a
 * SerialTask.
 */
package com.lorvotra.http;

import java.util.LinkedList;
import java.util.concurrent.Executor;

final class SerialExecutor implements Executor {

	/**
	 * Static, so every instance shares one queue of waiting tasks, while activeTask belongs to
	 * each instance.
	 */
	public static final LinkedList<Runnable> queue = new LinkedList<Runnable>();

	Runnable activeTask;

	protected final synchronized void scheduleNext() {
		// An empty queue leaves activeTask null, which lets the next execute start work again.
		if ((activeTask = queue.poll()) != null) {
			ThreadPool.execute(activeTask);
		}
	}

	@Override
	public final synchronized void execute(final Runnable r) {
		queue.add(new SerialTask(this, r));
		// Starts the queue only when nothing is running; otherwise the new task waits for the next
		// scheduleNext call.
		if (activeTask == null) {
			scheduleNext();
		}
	}

}
