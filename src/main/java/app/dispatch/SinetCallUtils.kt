package app.dispatch

import com.sinet.sinetsip.Api
import com.sinet.sinetsip.Call
import com.sinet.sinetsip.SinetsipService

/** Call lookup and hang-up helpers. */
object SinetCallUtils {
    /**
     * Hangs up the most recent call of the first user agent, unregisters the
     * agent if it is registered and passes its account to account_debug.
     */
    @JvmStatic
    fun hangUpUserAgent() {
        // Throws if no user agent exists.
        val ua = SinetsipService.uas[0]
        val calls = ua.calls()
        if (calls.size > 0) {
            // Only the last call in the list is hung up.
            val call = calls[calls.size - 1]
            val callp = call.callp
            // An answered call is flagged as rejected before the hang-up.
            if (call.status == "answered") call.isRejected = true
            Api.ua_hangup(ua.uap, callp, 0, "")
        }
        if (Api.ua_isregistered(ua.uap)) Api.ua_unregister(ua.uap)
        // Runs whether or not a call was hung up.
        Api.account_debug(ua.account.a)
    }

    @JvmStatic
    fun findCallById(callId: Long): Call? {
        // Linear search; returns null when no call has this callp.
        for (call in SinetsipService.calls) {
            if (call.callp == callId) return call
        }
        return null
    }
}
