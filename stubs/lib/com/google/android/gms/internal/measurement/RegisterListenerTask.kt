// Stand-in for play-services-measurement-sdk-api's register-listener task (internal, shrunk name W_2): registers the proxy once the hub has its service.
package com.google.android.gms.internal.measurement

class RegisterListenerTask(private val hub: EventHub, private val proxy: EventListenerProxy) : Runnable {
    override fun run() {
        hub.f?.registerOnMeasurementEventListener(proxy)
    }
}
