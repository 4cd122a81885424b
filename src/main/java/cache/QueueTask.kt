/*
 * A background loop blocks on the handler's reference queue and removes the cache entry for each
 * reference the garbage collector enqueues. It runs until the thread is interrupted, then restores
 * the interrupt flag.
 */
package cache

import app.callback.ResourceReference
import app.dispatch3.MultiTaskHandler
import android.os.Process
import java.lang.ref.ReferenceQueue

class QueueTask(val kind: Int, val handler: MultiTaskHandler) : Runnable {
    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        val queue = handler.third as ReferenceQueue<*>
        try {
            while (true) {
                handler.removeCacheEntry(queue.remove() as ResourceReference)
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
