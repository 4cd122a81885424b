package listener

import app.kinds.Kind

class MapButtonClickListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
