package app.card

import app.kinds.Kind

class BindPhoneListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
