// Stand-in for play-services-measurement-sdk-api's event hub (internal, shrunk name i0_2): listeners, the bound service and its task queue.
package com.google.android.gms.internal.measurement

import android.util.Pair
import java.util.concurrent.Executors

class i0_2(@JvmField val f: Service? = null) {
    @JvmField val c = ArrayList<Pair<c4.b_2, f0_2>>()
    private val executor = Executors.newSingleThreadExecutor()

    fun c(task: Runnable) {
        executor.execute(task)
    }

    interface Service {
        fun registerOnMeasurementEventListener(proxy: f0_2)
    }
}
