package callback

import app.kinds.Kind

/** Kind observer of a presenter's LiveData. */
class LiveDataObserver(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
