// Stand-in for the identity SDK's base class: the activity and handler it works for, and the last result it reported,
// handed to the handler on the activity's main thread as the SDK's result: "S0000" for a finished request (empty code,
// timings attached), else the error's code and message (the last specific error where the combined code is empty).
package app.sdk

import android.app.Activity
import com.twca.mid.core.ErrorCode

open class BaseSdk() {
    lateinit var activity: Activity
    @JvmField var handler: Any? = null
    @JvmField var result: ErrorCode? = null
    @JvmField var resultExtras: Map<String, String>? = null

    constructor(activity: Activity) : this() {
        this.activity = activity
    }

    open fun notifyResult(code: ErrorCode, extras: Map<String, String>?) {
        result = code
        resultExtras = extras
        val converter = handler as? app.log.Converter ?: return
        val failed = if (code.code.isEmpty()) ErrorCode.getLastError() else code
        val done = if (code.code.isEmpty() && extras != null) com.twca.mid.core.MidRequestResult("S0000", code.message, HashMap<String, Any>(extras))
            else com.twca.mid.core.MidRequestResult(failed.code, failed.message, HashMap<String, Any>())
        activity.runOnUiThread { converter.convert(done) }
    }
    @Suppress("UNCHECKED_CAST") fun report(code: ErrorCode, extras: Map<*, *>?) = notifyResult(code, extras as Map<String, String>?)
}
