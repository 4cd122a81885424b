/*
 * Runs work on a dedicated HandlerThread, whose name is numbered from 1 by a shared counter.
 * runOnQueue runs a task at once when called on that thread. Otherwise it sends a PendingTask to
 * the kind-0 MessageDispatcher, which runs the task on the queue thread when the caller has a
 * Looper. When the caller has none, the dispatcher releases a latch instead, and the caller runs
 * the task itself after waiting.
 */
package app.threading;

import android.os.HandlerThread;
import android.os.Looper;

import org.slf4j.LoggerFactory;

import java.util.concurrent.atomic.AtomicInteger;


public final class ThreadQueue {

	public final HandlerThread thread;
	public final MessageDispatcher handler;
	public static final org.slf4j.Logger logger;
	public static final AtomicInteger threadCounter;
	public PendingTask current;
	public int depth;

	static {
		// LoggerFactory warns when the logger name does not match the class that asked for it
		org.slf4j.Logger created = LoggerFactory.getLogger(ThreadQueue.class);
		logger = created;
		threadCounter = new AtomicInteger(1);
	}

	public ThreadQueue() {
		thread = new HandlerThread("Thread-queue-" + threadCounter.getAndIncrement(), 5);
		thread.start();
		handler = new MessageDispatcher(this, thread.getLooper(), 0);
	}

	public void runOnQueue(Runnable task) {
		if (Thread.currentThread() == thread) {
			// depth counts nested runOnQueue calls on the queue thread and is never decremented
			// below zero.
			depth++;
			task.run();

			if (depth > 0) {
				depth--;
			}
			return;
		}

		final PendingTask pendingTask = new PendingTask(task, Looper.myLooper());
		// If the message cannot be sent, for example after the looper has quit, the task is
		// dropped.
		if (!handler.sendMessage(handler.obtainMessage(0, pendingTask))) {
			return;
		}

		if (pendingTask.handler == null) {
			try {
				if (pendingTask.latch != null) {
					pendingTask.latch.await();
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag and skips the task.
				Thread.currentThread().interrupt();
				return;
			}

			task.run();
		}
	}
	public static final Object lock = new Object();
	public void post(Runnable task) { handler.post(task); }
}
