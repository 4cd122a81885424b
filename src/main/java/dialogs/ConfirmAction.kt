package dialogs

import app.click.ClickDispatcher
import app.kinds.Kind

/** Kind action of a confirm dialog's button; kind 22 (the start page confirmed) is ClickDispatcher's kind 22. */
class ConfirmAction(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = if (kind == 22) ClickDispatcher(target, 22, extra).onClick(null, value as? Int ?: 0) else forward(value)
}
