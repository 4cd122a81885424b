// Stand-in for the Sinet SIP SDK's service (not served): holds the SDK's agent, call and event lists; places no real calls.
// Once started it queues the "started" service event and posts it to the observers, as the SDK does.
package com.sinet.sinetsip

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Network
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

open class SinetsipService : Service() {
    @JvmField val allNetworks = ArrayList<Network>()
    @JvmField var hotSpotIsEnabled = false
    @JvmField var hotSpotAddresses: Map<String, String> = emptyMap()
    @JvmField var audioFocusRequest: AudioFocusRequest? = null
    val am: AudioManager get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun onCreate() {
        super.onCreate()
        filesPath = filesDir.absolutePath
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "Stop") {
            isServiceRunning = false
            uas.clear()
            calls.clear()
            stopSelf()
        } else if (!isServiceRunning) {
            isServiceRunning = true
            post("started", arrayListOf<Any>(""))
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        isServiceRunning = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    fun updateNetwork() {}

    companion object {
        @JvmField var isServiceRunning = false
        @JvmField var isMainVisible = false
        @JvmField var contactsMode = "Android"
        @JvmField var filesPath = ""
        @JvmField val uas = ArrayList<UserAgent>()
        @JvmField val calls = ArrayList<Call>()
        @JvmField val activities = ArrayList<String>()
        @JvmField val serviceEvents = ArrayList<ServiceEvent>()
        @JvmField val serviceEvent = MutableLiveData<Any>()

        /** Queues a service event and tells the observers, as the SDK does (on the main thread). */
        fun post(event: String, params: ArrayList<Any>) {
            val now = System.currentTimeMillis()
            serviceEvents.add(ServiceEvent(event, params, now))
            serviceEvent.value = app.dispatch.DispatchEvent(now)
        }

        @JvmStatic
        fun handleObjectRef(service: SinetsipService, ref: Ref.ObjectRef<*>) {}
    }
}
