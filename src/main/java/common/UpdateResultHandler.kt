package common

import app.kinds.Kind

/** Kind handler of the update check's result; hands it to the wrapped callback. */
class UpdateResultHandler(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
