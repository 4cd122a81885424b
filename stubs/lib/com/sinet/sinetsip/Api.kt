// Stand-in for the Sinet SIP SDK's native API (not served): no SIP stack; an agent that registers is held as registered,
// a call gets a handle but reaches no network, accounts hold no settings.
package com.sinet.sinetsip

object Api {
    @JvmField val a: Api = this
    private var muted = false
    private val registered = HashSet<Long>()
    private var nextCall = 1L

    fun ua_isregistered(uap: Long): Boolean = uap in registered
    fun ua_register(uap: Long): Int {
        registered.add(uap)
        return 0
    }
    fun ua_unregister(uap: Long) {
        registered.remove(uap)
    }
    fun ua_hangup(uap: Long, callp: Long, code: Int, reason: String) {
        SinetsipService.calls.removeAll { it.callp == callp }
    }
    fun ua_call_alloc(uap: Long, xcallp: Long, video: Int): Long {
        if (uap !in registered) return 0L
        muted = false
        return nextCall++
    }
    fun uag_reset_transp(register: Boolean, reinvite: Boolean) {}
    fun net_rm_address(address: String): Int = 0
    fun call_ismuted(callp: Long): Boolean = muted
    fun calls_mute(mute: Boolean) {
        muted = mute
    }
    fun call_send_digit(callp: Long, digit: Char): Int = 0
    fun account_debug(acc: Long) {}
    fun account_display_name(acc: Long): String = ""
    fun account_aor(acc: Long): String = ""
    fun account_luri(acc: Long): String = ""
    fun account_auth_user(acc: Long): String = ""
    fun account_auth_pass(acc: Long): String = ""
    fun account_medianat(acc: Long): String = ""
    fun account_stun_uri(acc: Long): String = ""
    fun account_stun_user(acc: Long): String = ""
    fun account_stun_pass(acc: Long): String = ""
    fun account_outbound(acc: Long, index: Int): String = ""
    fun account_audio_codec(acc: Long, index: Int): String = ""
    fun account_regint(acc: Long): Int = 0
    fun account_mediaenc(acc: Long): String = ""
    fun account_dtmfmode(acc: Long): String = ""
    fun account_answermode(acc: Long): Int = 0
    fun account_vm_uri(acc: Long): String = ""
    fun account_extra(acc: Long): String = ""
}
