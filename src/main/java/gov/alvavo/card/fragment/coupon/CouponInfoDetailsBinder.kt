/*
 * Binds an inflated coupon-details fragment view to its generated view-binding class, as a
 * function object.
 */
package gov.alvavo.card.fragment.coupon

import android.view.View
import gov.alvavo.card.databinding.FragmentCouponInfoDetailsBinding

internal object CouponInfoDetailsBinder : (View) -> FragmentCouponInfoDetailsBinding {
    override fun invoke(view: View): FragmentCouponInfoDetailsBinding = FragmentCouponInfoDetailsBinding.bind(view)
}
