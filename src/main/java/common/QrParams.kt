/*
 * Serves two roles, chosen by constructor. As a parsed QR code, it holds an id, type, check code
 * and an ordered params map that isValid hashes. As an Rx Consumer built with the scan presenter,
 * it hides loading and hands the presenter the JSON and three Ref values as P7Data. The Ref
 * holders are read when accept runs, so values set on them after construction are the ones sent.
 */
package common

import agreement.ScanCardPresenter
import app.biometric.P7Data
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref
import extensions.asHexStr
import java.security.MessageDigest
import java.util.Locale
import org.json.JSONObject

class QrParams : Consumer<Any?> {
    val kind: Int
    var id: String? = null
    var type: String? = null
    var checkCode: String? = null
    /**
     * LinkedHashMap keeps insertion order, which the hash depends on because values are joined in
     * iteration order; it is typed Any, so isValid casts it.
     */
    val params: Any = LinkedHashMap<String, String>()
    private var presenter: ScanCardPresenter? = null
    private var json: JSONObject? = null
    private var responseUrl: Ref.ObjectRef<String?>? = null
    private var otpUserId: Ref.ObjectRef<String?>? = null
    private var sessionId: Ref.ObjectRef<String?>? = null

    constructor(kind: Int) { this.kind = kind }

    constructor(presenter: ScanCardPresenter, json: JSONObject, responseUrl: Ref.ObjectRef<String?>,
                otpUserId: Ref.ObjectRef<String?>, sessionId: Ref.ObjectRef<String?>, kind: Int) {
        this.kind = kind
        this.presenter = presenter
        this.json = json
        this.responseUrl = responseUrl
        this.otpUserId = otpUserId
        this.sessionId = sessionId
    }

    /** A city code holds an id, a type and a check code: the first six hex digits of the SHA-256 of its other values in order (as the card scanner checks it). */
    fun isValid(): Boolean {
        if (id.isNullOrEmpty() || type.isNullOrEmpty() || checkCode.isNullOrEmpty()) return false
        // For example, values "A" then "B" join to "AB", and the first six characters of its
        // SHA-256 hex digest must match checkCode.
        val hash = MessageDigest.getInstance("SHA-256").digest((params as Map<*, *>).values.joinToString("").toByteArray()).asHexStr()
        // Both sides are uppercased in one locale, so the case of checkCode does not matter.
        return checkCode!!.uppercase(Locale.TAIWAN) == hash.substring(0, 6).uppercase(Locale.TAIWAN)
    }

    override fun accept(value: Any?) {
        // Instances from the one-argument constructor have no presenter, so for them accept does
        // nothing.
        val presenter = presenter ?: return
        presenter.fragment.hideLoading()
        presenter.dispatchP7Data(P7Data(json.toString(), responseUrl?.element, otpUserId?.element, sessionId?.element))
    }

    /**
     * checkCode is left out of the text form, while params is included.
     */
    override fun toString() = "QrParams(id=$id, type=$type, params=$params)"
}
