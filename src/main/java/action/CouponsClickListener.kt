package action

import app.kinds.Kind

class CouponsClickListener(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    /** A tap on the coupons tab's buttons goes to the shared click handler under the same kind (9: the store map). */
    override fun call(value: Any?): Any? = if (value is android.view.View && target != null) app.click.ActionClickListener(kind, target).onClick(value) else forward(value)
}
