package callback

import app.kinds.Kind

/** Kind handler of the sign-up request and its result. */
class SignUpResultHandler(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    constructor(target: Any?) : this(target, 1)
    override fun call(value: Any?): Any? = forward(value)
}
