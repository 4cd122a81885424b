/*
 * Kind 28 with an EditEasyCardActivity target opens its info dialog; any other pairing forwards
 * the value.
 */
package click

import app.kinds.Kind
import gov.alvavo.card.activity.card.EditEasyCardActivity

/** Kind consumer of a view's click stream. */
class ClickConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    /**
     * Same as the main constructor with no extra.
     */
    constructor(kind: Int, target: Any?) : this(target, kind, null)
    override fun call(value: Any?): Any? = if (kind == 28 && target is EditEasyCardActivity) target.showInfoDialog() else forward(value)
}
