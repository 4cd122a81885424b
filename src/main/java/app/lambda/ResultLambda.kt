package app.lambda

import app.kinds.Kind

class ResultLambda(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
