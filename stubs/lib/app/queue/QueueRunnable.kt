// Stand-in for the Queue-it SDK's request task (not served): ends the request and reports the queue as not available.
package app.queue

import com.queue_it.androidsdk.Error

class QueueRunnable(@JvmField val manager: QueueItManager, @JvmField val kind: Int) : Runnable {
    override fun run() {
        manager.requestInProgress.set(false)
        val holder = manager.listener ?: return
        holder.javaClass.getMethod("onQueueError", Error::class.java, String::class.java).invoke(holder, Error.Queueit_NotAvailable, "")
    }
}
