// Stand-in for the identity SDK's base class: the activity and handler it works for, and the last result it reported.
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
    }
    @Suppress("UNCHECKED_CAST") fun report(code: ErrorCode, extras: Map<*, *>?) = notifyResult(code, extras as Map<String, String>?)
}
