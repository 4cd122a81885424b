/*
 * Handles the two buttons of the coupon-claim confirmation dialog. With actionType 0 it asks the
 * presenter's data source to convert the current coupon and observes the result on the main
 * thread. Success goes to CouponUseConsumer, errors go to a shared handler, and a confirm event is
 * logged. Any other actionType only logs a cancel event.
 */
package app.click

import android.content.DialogInterface
import android.os.Bundle
import app.biometric.ApiService
import coupondata.CouponData
import coupon.CouponCallbacks
import coupon.CouponResultHandler
import coupon.CouponUseConsumer
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import rxstub.SingleOp
import schedulers.SchedulerProvider

class ClaimCouponDialogListener(
    val activity: CouponInfoActivity,
    val extras: Bundle?,
    val actionType: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
                with(activity.presenter) {
                    (host as CouponInfoActivity).hideLoading()
                    val single = (dataSource as ApiService).convertCoupon((couponData as CouponData).couponInfo)
                    val scheduler = SchedulerProvider.mainThread()
                    val observeOn = SingleOp(single, 0, scheduler)
                    val resultHandler = CouponResultHandler(this, 0)
                    // The resulting subscription is added to the presenter's disposables, so
                    // clearing them also cancels a conversion that is still running.
                    val disposable = SingleOp(observeOn, 3, resultHandler)
                        .d(CouponUseConsumer(this, 0), CouponCallbacks.ERROR_HANDLER_1)
                    disposables.add(disposable)
                    activity.logEvent("領取優惠_3_4_1確定", extras)
                }
            }
            else -> {
                activity.logEvent("領取優惠_3_4_2取消", extras)
            }
        }
    }
}
