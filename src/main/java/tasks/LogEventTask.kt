package tasks

import android.os.Bundle
import app.dispatch8.CallbackDispatcher

/** Deferred log of one event: run on the measurement worker, it hands the event to the service's analytics. */
class LogEventTask(@JvmField val logger: CallbackDispatcher, @JvmField val origin: String?, @JvmField val name: String?, @JvmField val params: Bundle?) : Runnable {
    override fun run() {
        val controller = logger.target as com.google.android.gms.measurement.internal.UploadController
        controller.X.analytics.logEvent(origin ?: "app", name ?: return, params ?: Bundle())
    }
}
