package dialogs

import app.kinds.Kind

/** Kind action of a confirm dialog's button. */
class ConfirmAction(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
