/*
 * Dialog button listener that moves the registration flow on to the password-setting screen. It
 * puts the RegisterData into the intent's extras as a parcelable under "registerData".
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.galnovik.model.RegisterData
import coupon.CouponFlowHandler
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity

class RegisterDialogListener(
    @JvmField val registerData: RegisterData,
    @JvmField val number: String,
    @JvmField val handler: CouponFlowHandler,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The handler's host must be an Activity; any other host makes this cast throw
        // ClassCastException.
        val activity = handler.host as Activity
        val intent = Intent(activity, BasicAccountSettingPwdActivity::class.java)
        // putParcelable needs RegisterData to be Parcelable; the Bundle carries it into the
        // started screen.
        intent.putExtras(Bundle().apply { putParcelable("registerData", registerData) })
        activity.startActivity(intent)
        // This follows startActivity so the animation pair covers this transition.
        activity.overridePendingTransition(2130772031, 2130772032)
    }
}
