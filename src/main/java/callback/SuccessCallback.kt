package callback

import app.kinds.Kind

/** Kind callback run on a request's success. */
class SuccessCallback(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
