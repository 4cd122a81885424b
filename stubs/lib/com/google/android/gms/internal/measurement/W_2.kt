// Stand-in for play-services-measurement-sdk-api's register-listener task (internal, shrunk name W_2): registers the proxy once the hub has its service.
package com.google.android.gms.internal.measurement

class W_2(private val hub: i0_2, private val proxy: f0_2) : Runnable {
    override fun run() {
        hub.f?.registerOnMeasurementEventListener(proxy)
    }
}
