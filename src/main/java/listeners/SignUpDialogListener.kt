package listeners

import app.kinds.Kind

class SignUpDialogListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
