package ui

import android.app.Activity
import app.kinds.Kind

/**
 * Kind 6 finishes the target activity, and every other kind passes the value to forward.
 */
class ClickHandler(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = when (kind) {
        6 -> (target as Activity).finish()
        else -> forward(value)
    }
}
