// Stand-in for the Sinet SIP SDK (not served): a user agent for one SIP address, held in the service's agent list.
package com.sinet.sinetsip

class UserAgent(@JvmField val uap: Long, @JvmField val account: Account) {
    fun calls(): ArrayList<Call> = ArrayList(SinetsipService.calls.filter { it.ua === this })

    fun currentCall(): Call? = calls().lastOrNull()

    fun needUpdate(address: String, domain: String): Boolean = account.aor != "sip:$address@$domain"

    fun remove() {
        SinetsipService.uas.remove(this)
    }

    companion object {
        private var next = 1L

        @JvmStatic
        fun create(address: String, domain: String): UserAgent {
            val ua = UserAgent(next, Account(next++, "sip:$address@$domain"))
            SinetsipService.uas.add(ua)
            return ua
        }
    }
}
