/*
 * Kind 8 casts the target to the bike-card screen's observer and shows the value there; others
 * forward.
 */
package callbacks

import app.kinds.Kind

class IndexedConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? =
        if (kind == 8) ((target as app.bill.ActivityStateObserver).activity as gov.alvavo.card.activity.card.ApplyBikeCardActivity).showBikeResult(value)
        else forward(value)
}
