package click

import app.kinds.Kind

class ServiceButtonListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
