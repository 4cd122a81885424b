package app.dispatch6

import app.event.RefreshDartEvent
import app.kinds.Kind
import bus.EventBus2

/** Kind 0: the "draft saved" dialog's button: the case centre reloads the member's draft (RefreshDartEvent) and the form closes. */
class ButtonBinding(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        val presenter = target as? CreateCasePresenter
        if (kind != 0 || presenter == null) return forward(value)
        EventBus2.post(RefreshDartEvent())
        presenter.activity.finish()
        return null
    }
}
