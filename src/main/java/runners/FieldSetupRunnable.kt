package runners

import app.kinds.Kind

class FieldSetupRunnable(target: Any?, extra: Any?, more: Any?, kind: Int) : Kind(kind, target, extra, more) {
    override fun call(value: Any?): Any? = forward(value)
}
