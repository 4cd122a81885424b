package action

import app.kinds.Kind

class CouponsClickListener(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
