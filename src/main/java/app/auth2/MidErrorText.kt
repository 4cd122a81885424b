package app.auth2

import android.content.Context

object MidErrorText {
    @JvmStatic
    fun h(context: Context, code: String?, message: String?): String = "$message（$code）"
}
