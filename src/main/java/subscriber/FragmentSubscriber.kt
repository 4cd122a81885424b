package subscriber

import app.kinds.Kind

class FragmentSubscriber(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
