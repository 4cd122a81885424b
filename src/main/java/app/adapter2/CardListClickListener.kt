package app.adapter2

import app.kinds.Kind

class CardListClickListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
