/*
 * Snapshots one SIP account's settings from the native Api by account id when constructed. List
 * settings are read index by index until the Api returns an empty string. The telephony provider
 * defaults to the domain of the AOR unless the account's extra string names one. The companion
 * holds a shared list and a map keyed by account id, and the LinkedHashMap keeps insertion order.
 */
package app.sip

import com.sinet.sinetsip.Api
import java.net.URLDecoder

class SipAccount(val accountId: Long) {
    var displayName: String
    val aor: String
    val localUri: String
    var authUser: String
    var authPass: String
    var outboundProxies: ArrayList<String>
    var mediaNatMode: String
    var stunUri: String
    var stunUser: String
    var stunPass: String
    val audioCodecs: ArrayList<String>
    var regInterval: Int
    var mediaEnc: String
    val answerMode: Int
    var voicemailUri: String
    val valid: Boolean
    var telProvider: String

    init {
        var extraStr: String

        val api: Api = Api.a
        displayName = api.account_display_name(accountId)
        aor = api.account_aor(accountId)
        localUri = api.account_luri(accountId)
        authUser = api.account_auth_user(accountId)
        authPass = api.account_auth_pass(accountId)
        outboundProxies = ArrayList()

        mediaNatMode = api.account_medianat(accountId)
        stunUri = api.account_stun_uri(accountId)
        stunUser = api.account_stun_user(accountId)
        stunPass = api.account_stun_pass(accountId)
        // Reading stops at the first empty string. Entries at indexes 0 and 1 followed by an empty
        // index 2 give two proxies, and nothing past a gap is read. Audio codecs follow the same
        // rule.
        for (num in 0.rangeTo(Int.MAX_VALUE)) {
            val obProxy: String = api.account_outbound(accountId, num)
            if (obProxy == "")
                break
            outboundProxies.add(obProxy)
        }
        audioCodecs = ArrayList()
        for (num in 0.rangeTo(Int.MAX_VALUE)) {
            val codec: String = api.account_audio_codec(accountId, num)
            if (codec == "")
                break
            audioCodecs.add(codec)
        }
        regInterval = api.account_regint(accountId)
        mediaEnc = api.account_mediaenc(accountId)
        val dtmfMode: String = api.account_dtmfmode(accountId)
        answerMode = api.account_answermode(accountId)
        voicemailUri = api.account_vm_uri(accountId)
        valid = true
        telProvider = SipUtils.aorDomain(aor)
        extraStr = api.account_extra(accountId)
        // The loop only checks whether any ';'-separated pair has the key tel_provider. The value
        // then comes from SipUtils.paramValue on the whole string and is URL-decoded as UTF-8, so
        // "%40" becomes "@".
        for (value in extraStr.split(";")) {
            if (value.substringBefore("=") == "tel_provider") {
                telProvider = URLDecoder.decode(SipUtils.paramValue(extraStr, "tel_provider"), "UTF-8")
                break
            }
        }
    }

    companion object {
        @JvmStatic val accounts = ArrayList<SipAccount>()
        @JvmStatic val accountMap = LinkedHashMap<Long, SipAccount>()
    }
}
