/*
 * Opens the coupon wallet screen on its coupon tab.
 */
package gov.alvavo.card.service.forward

import android.content.Intent

object CouponTabIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("tab", "coupon")
    }
}
