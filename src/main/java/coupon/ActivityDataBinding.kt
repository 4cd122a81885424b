package coupon

import android.content.DialogInterface
import android.os.Bundle
import coupondata.CouponData
import gov.alvavo.card.data.CouponType

/** Buttons of the dialog shown once a coupon is saved to the wallet: kind 1 uses it now as the user's coupon, kind 0 only closes. */
class ActivityDataBinding(val flowHandler: CouponFlowHandler, val extras: Bundle, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 1) {
            (flowHandler.couponData as CouponData).couponType = CouponType.USE
            flowHandler.state = extras
            flowHandler.onUseCoupon()
        }
    }
}
