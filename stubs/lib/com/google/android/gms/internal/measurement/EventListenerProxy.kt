// Stand-in for play-services-measurement-sdk-api's event listener proxy (internal, shrunk name f0_2): hands events on to the listener.
package com.google.android.gms.internal.measurement

import android.os.Bundle

class EventListenerProxy(@JvmField val listener: com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener) {
    fun onEvent(origin: String, name: String, params: Bundle, timestamp: Long) {
        listener.onEvent(origin, name, params, timestamp)
    }
}
