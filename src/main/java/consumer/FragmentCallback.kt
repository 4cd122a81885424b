package consumer

import app.kinds.Kind
import app.widget.Refreshable
import gov.alvavo.card.fragment.logs.UserLogFragment

/** Kind callback; 26 loads the next page of the user log when the list asks for more. */
class FragmentCallback(kind: Int, target: Any?) : Kind(kind, target, null, null), Refreshable {
    override fun call(value: Any?): Any? {
        if (kind == 26 && target is UserLogFragment) return target.presenter.loadPage()
        return forward(value)
    }
    override fun refresh() { call(null) }
}
