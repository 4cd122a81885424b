/*
 * Holds an action handler for the coupon info activity, built once when the holder is created.
 */
package holder

import app.di.ActivityActionHandler
import app.dispatch4.TaggedHandler
import gov.alvavo.card.activity.coupon.CouponInfoActivity

class ActionHandlerHolder(val activity: CouponInfoActivity) {
    val actionHandler: Any = ActivityActionHandler(0, TaggedHandler(0, activity))
}
