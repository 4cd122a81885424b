/*
 * Dialog button that dismisses the dialog. Kinds 0 and 2 then open the wallet history, and every
 * other kind reloads the coupon through receiveCoupon(true).
 */
package coupon

import android.content.DialogInterface

class CouponDialogListener(val handler: CouponFlowHandler, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        when (kind) {
            0, 2 -> handler.openWalletHistory()
            else -> handler.receiveCoupon(true)
        }
    }
}
