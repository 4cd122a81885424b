package actions

import app.kinds.Kind
import gov.alvavo.card.api.entity.PagesResponse

class PagedResponseAction(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
