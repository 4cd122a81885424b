package sip

import app.dispatch.SinetCallUtils

/** Ends the ongoing voice call of the city's call service. */
object SipCallHelper {
    @JvmStatic
    fun endCall() = SinetCallUtils.hangUpUserAgent()
}
