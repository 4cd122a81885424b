package success

import app.kinds.Kind

/** Kind handler of a request's success. */
class SuccessHandler(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
