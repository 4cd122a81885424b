package app.adapter2

import app.kinds.Kind

class AdapterItemClickListener(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
