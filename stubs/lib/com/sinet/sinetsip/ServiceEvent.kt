// Stand-in for the Sinet SIP SDK (not served): one queued service event, its name and its parameters.
package com.sinet.sinetsip

class ServiceEvent(@JvmField val event: String, @JvmField val params: ArrayList<Any>, @JvmField val timeStamp: Long)
