// Stand-in for the Queue-it SDK's engine (not served): no queue server can be reached, so a request reports the queue as not available.
package app.queue

import android.app.Activity
import android.os.Handler
import java.util.concurrent.atomic.AtomicBoolean

class QueueItManager(@JvmField val activity: Activity, @JvmField val customerId: String, @JvmField val listener: Any?) {
    @JvmField val requestInProgress = AtomicBoolean(false)
    @JvmField var requestRunnable: Runnable? = null
    @JvmField var handler: Handler? = null
}
