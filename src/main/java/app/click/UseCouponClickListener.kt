/*
 * Handles the use-coupon buttons on the coupon info screen. With actionType 0 it branches on the
 * coupon's codeType. C and T show the confirm dialog with a different flag, and only C logs an
 * extra event. Q puts the coupon data into AnalyticsHolder.store and opens the scanner, and any
 * other code only logs. Any other actionType asks the presenter to use the coupon.
 */
package app.click

import android.os.Bundle
import android.view.View
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import app.analytics.AnalyticsHolder
import coupondata.CouponData

class UseCouponClickListener(
    val activity: CouponInfoActivity,
    val extras: Bundle?,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                with(activity.presenter) {
                    val codeType = (couponData as CouponData).couponInfo.codeType
                    val couponView = host as CouponInfoActivity
                    when (codeType) {
                        "C" -> {
                            couponView.logEvent(
                                "使用優惠券_3_8",
                                null,
                            )
                            couponView.showConfirmDialog(state as Bundle, false)
                        }
                        "T" -> {
                            couponView.showConfirmDialog(
                                state as Bundle,
                                true,
                            )
                        }
                        "Q" -> {
                            // The bundle passed to the scanner stays empty. The coupon data is put
                            // into AnalyticsHolder.store under the name couponData instead of into
                            // the bundle.
                            val bundle = Bundle()
                            AnalyticsHolder.store.putEntry(couponData, "couponData")
                            couponView.openScanner(bundle)
                        }
                        else -> {
                        }
                    }
                    // This event is logged for every codeType, including unmatched ones, after the
                    // branch has run.
                    activity.logEvent("優惠券_3_3_2立即使用", extras)
                }
            }
            else -> {
                activity.presenter.onUseCoupon()
                activity.logEvent("優惠券_3_3_1加入", extras)
            }
        }
    }
}
