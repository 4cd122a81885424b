package app.config

import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/** The referral / remote-flag settings module (kind tells which binding built it); it also consumes the homepage's CommonUtils events, which carry nothing it acts on. */
class CodeWriter(val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {}

    companion object {
        @JvmField var options: JSONObject? = null
        @JvmStatic fun isSuccess(code: com.twca.mid.core.ErrorCode?) = code == com.twca.mid.core.ErrorCode.SUCCESS
        @JvmStatic fun isNullOrEmpty(text: String?) = text.isNullOrEmpty()
    }
}
