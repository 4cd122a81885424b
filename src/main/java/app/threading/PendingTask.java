/*
 * A work item for ThreadQueue: a caller with a Looper gets a Handler on it, and a caller without
 * one gets a one-count latch to wait on; only one of the two is set.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class PendingTask {
	public final Runnable task;
	public CountDownLatch latch;
	public Handler handler;

	public PendingTask(Runnable task, Looper looper) {
		this.task = task;

		if (looper != null) {
			handler = new Handler(looper);
		} else {
			latch = new CountDownLatch(1);
		}
	}
}
