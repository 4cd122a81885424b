// Stand-in for the Sinet SIP SDK (not served): a SIP account's handle, address and telephone provider.
package com.sinet.sinetsip

class Account(@JvmField val a: Long, @JvmField var aor: String) {
    @JvmField var telProvider = ""
}
