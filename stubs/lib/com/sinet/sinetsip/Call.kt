// Stand-in for the Sinet SIP SDK (not served): a call of a user agent; connecting places no real call: a registered
// agent's call goes out and the line answers at once (the SDK's "call outgoing" and "call established" events), and the
// digits sent on it are kept.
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
    @JvmField var digitsSent = ""
    private val started = SystemClock.elapsedRealtime()

    fun add() {
        SinetsipService.calls.add(this)
    }

    fun connect(uri: String): Boolean {
        if (!Api.ua_isregistered(ua.uap)) return false
        SinetsipService.post("call outgoing", arrayListOf(ua.uap, callp))
        status = "connected"
        SinetsipService.post("call established", arrayListOf(ua.uap, callp))
        return true
    }

    fun sendDigit(digit: Char): Int {
        digitsSent += digit
        return Api.call_send_digit(callp, digit)
    }

    fun duration(): Int = ((SystemClock.elapsedRealtime() - started) / 1000).toInt()

    fun getDtmfWatcher(): TextWatcher? = dtmfWatcher
}
