package handler

import app.kinds.Kind

/** Kind callback run once the user data is refreshed. */
class RefreshUserCallback(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
