package coupon

import android.app.Activity
import android.content.DialogInterface
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity

/** Buttons of the redeem dialogs: 0, 7 and 9 end the redeem with success, 8 goes back, 4 to 6 scan again. */
class CouponDialogActions(val presenter: CouponUsePresenter, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val activity = presenter.target as ScanCouponQRCodeActivity
        when (kind) {
            0, 7, 9 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            8 -> activity.finish()
            else -> activity.startScanning()
        }
    }
}
