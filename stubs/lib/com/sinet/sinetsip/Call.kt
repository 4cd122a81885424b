// Stand-in for the Sinet SIP SDK (not served): a call of a user agent; connecting places no real call.
package com.sinet.sinetsip

import android.os.SystemClock
import android.text.TextWatcher

class Call(
    @JvmField val callp: Long,
    @JvmField val ua: UserAgent,
    @JvmField val peerUri: String,
    @JvmField val dir: String,
    @JvmField var status: String,
    private val dtmfWatcher: TextWatcher?
) {
    @JvmField var isRejected = false
    @JvmField var onHoldCall: Call? = null
    private val started = SystemClock.elapsedRealtime()

    fun add() {
        SinetsipService.calls.add(this)
    }

    fun connect(uri: String): Boolean = Api.ua_isregistered(ua.uap)

    fun sendDigit(digit: Char): Int = Api.call_send_digit(callp, digit)

    fun duration(): Int = ((SystemClock.elapsedRealtime() - started) / 1000).toInt()

    fun getDtmfWatcher(): TextWatcher? = dtmfWatcher
}
