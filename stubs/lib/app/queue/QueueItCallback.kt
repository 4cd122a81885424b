// Stand-in for the Queue-it SDK's listener (not served): hands queue errors to its holder.
package app.queue

import com.queue_it.androidsdk.Error

class QueueItCallback(@JvmField val holder: Any?) {
    fun onError(error: Error, details: String) {
        holder?.javaClass?.getMethod("onQueueError", Error::class.java, String::class.java)?.invoke(holder, error, details)
    }
}
