/*
 * Builds the message followed by its code in full-width parentheses; null parts print as "null".
 */
package app.auth

import android.content.Context

object MidErrorText {
    @JvmStatic
    fun h(context: Context, code: String?, message: String?): String = "$message（$code）"
}
