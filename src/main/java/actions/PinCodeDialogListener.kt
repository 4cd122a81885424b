/*
 * A tap dismisses the coupon screen's dialog, if one is showing.
 */
package actions

import android.os.Bundle
import android.view.View
import gov.alvavo.card.activity.coupon.CouponInfoActivity

class PinCodeDialogListener(val fromPinCode: Boolean, val activity: CouponInfoActivity, val bundle: Bundle) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.dialog?.dismiss()
    }
}
