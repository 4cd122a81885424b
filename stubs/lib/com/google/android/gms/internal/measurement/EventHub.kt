// Stand-in for play-services-measurement-sdk-api's event hub (internal, shrunk name i0_2): listeners, the bound service and its task queue.
package com.google.android.gms.internal.measurement

import android.util.Pair
import java.util.concurrent.Executors

class EventHub(@JvmField val f: Service? = null) {
    @JvmField val c = ArrayList<Pair<com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener, EventListenerProxy>>()
    private val executor = Executors.newSingleThreadExecutor()

    fun c(task: Runnable) {
        executor.execute(task)
    }

    interface Service {
        fun registerOnMeasurementEventListener(proxy: EventListenerProxy)
    }
}
