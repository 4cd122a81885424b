package selection

import app.handler.DispatchHolder
import app.kinds.Kind

/** Kind 12: a report category tapped on the case centre opens case selection or a new case (DispatchHolder kind 12). */
class CategorySelectConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = if (kind == 12) DispatchHolder(target, 12, extra).accept(value) else forward(value)
}
