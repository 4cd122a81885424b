package verify

import app.kinds.Kind

class StepResponseAction(extra: Any?, kind: Int, target: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
