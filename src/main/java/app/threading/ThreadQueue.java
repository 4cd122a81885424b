package app.threading;

import android.os.HandlerThread;
import android.os.Looper;

import hc.d_2;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.helpers.f_2;
import org.slf4j.helpers.g_2;

/**
 * Runs tasks on its own HandlerThread. Calls made from that thread run inline; calls from other
 * threads are posted to it.
 */
public final class ThreadQueue {

	public final HandlerThread thread;
	public final MessageDispatcher handler;
	public static final hc.b_2 logger;
	public static final AtomicInteger threadCounter;
	public PendingTask current;
	public int depth;

	static {
		hc.b_2 created = d_2.b(ThreadQueue.class.getName());
		// Warns when the logger name does not match the class that asked for it
		if (d_2.d) {
			f_2 securityManager = g_2.a;
			Class caller = null;
			if (securityManager == null) {
				if (g_2.b) {
					securityManager = null;
				} else {
					securityManager = null;
					try {
						securityManager = new f_2();
					} catch (SecurityException ignored) {}
					g_2.a = securityManager;
					g_2.b = true;
				}
			}
			if (securityManager != null) {
				Class[] classContext = securityManager.getClassContext();
				String helperName = g_2.class.getName();
				int i;
				for (i = 0; i < classContext.length && !helperName.equals(classContext[i].getName()); i++) {}
				// The logger's caller is expected two frames above the helper class on the stack.
				if (i >= classContext.length || i + 2 >= classContext.length) {
					throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
				}
				caller = classContext[i + 2];
			}
			if (caller != null && !caller.isAssignableFrom(ThreadQueue.class)) {
				org.slf4j.helpers.c_2.e("Detected logger name mismatch. Given name: \"" + created.getName()
						+ "\"; computed name: \"" + caller.getName() + "\".");
				org.slf4j.helpers.c_2.e("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
			}
		}
		logger = created;
		threadCounter = new AtomicInteger(1);
	}

	public ThreadQueue() {
		// Each queue thread gets a distinct number, starting at 1. start() must come before
		// getLooper(), which returns null for a thread that has not started.
		thread = new HandlerThread("Thread-queue-" + threadCounter.getAndIncrement(), 5);
		thread.start();
		handler = new MessageDispatcher(this, thread.getLooper(), 0);
	}

	public void runOnQueue(Runnable task) {
		// On the queue thread the task runs inline, because posting it and waiting here would
		// deadlock.
		if (Thread.currentThread() == thread) {
			depth++;
			task.run();

			// The guard keeps depth from going below zero.
			if (depth > 0) {
				depth--;
			}
			return;
		}

		// Looper.myLooper() is null on a thread without a looper, so that caller gets a latch and
		// blocks below.
		final PendingTask pendingTask = new PendingTask(task, Looper.myLooper());
		// If the message cannot be queued, for example because the looper is quitting, the task is
		// dropped.
		if (!handler.sendMessage(handler.obtainMessage(0, pendingTask))) {
			return;
		}

		// A caller with a looper returns at once and the queue thread runs the task. A caller
		// without one waits until the queue reaches the message, then runs the task on its own
		// thread.
		if (pendingTask.handler == null) {
			try {
				if (pendingTask.latch != null) {
					pendingTask.latch.await();
				}
			} catch (InterruptedException e) {
				// The interrupt flag is restored and the task is skipped.
				Thread.currentThread().interrupt();
				return;
			}

			task.run();
		}
	}
}
