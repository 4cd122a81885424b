/*
 * Reacts to the camera-permission result and to manual code entry on the coupon info screen. A
 * granted permission opens the QR scanner with extras that the activity stored earlier. A refusal
 * shows either a settings prompt or a dialog that asks again. Typed code segments are joined into
 * one string and sent to the presenter for redemption.
 */
package app.click

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import app.common.callback.ResultCallback
import app.dialog.DialogCallbacks
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity

class CouponInfoCallback(val activity: CouponInfoActivity) : ResultCallback, DialogCallbacks {
    override fun onResult(result: Any?) {
        val hasPermission = result as Boolean
        if (hasPermission) {
            // Without stored extras a grant does nothing. The extras are cleared after launch, so
            // a repeated grant does not start a second scan.
            if (activity.pendingScanExtras != null) {
                Intent(
                    activity,
                    ScanCouponQRCodeActivity::class.java,
                ).also {
                    it.putExtras(activity.pendingScanExtras!!)
                }.also {
                    // Request code 1 is the code this scan result carries when it comes back to
                    // the activity.
                    activity.startActivityForResult(it, 1)
                }
                activity.pendingScanExtras = null
            }
        } else {
            // When the system still allows a rationale, the dialog offers only a settings button.
            // Otherwise a two-button dialog hands the positive choice to
            // CouponInfoPermissionListener with type 0.
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                activity.showEnterTextDialog(
                    "",
                    activity.getString(R.string.info_permission_required),
                    R.drawable.ic_help,
                    DismissListener(20),
                    activity.getString(R.string.go_to_setting),
                )
            } else {
                activity.showInputDialog(
                    "",
                    activity.getString(R.string.ensure_permission_request_camera),
                    R.drawable.ic_help,
                    CouponInfoPermissionListener(activity, 0),
                    DismissListener(20),
                    activity.getString(R.string.ensure_permission_positive_button),
                    activity.getString(R.string.ensure_permission_negative_button),
                )
            }
        }
    }

    fun onCodeEntered(
        customContent3: String?,
        customContent4: String?,
        customContent5: String?,
        customContent6: String?,
        customContent7: String?,
        customContent8: String?,
    ) {
        // Only the first four segments are asserted non-null and checked for emptiness. If any of
        // them is empty, nothing is redeemed.
        customContent3!!
        customContent4!!
        customContent5!!
        customContent6!!
        if (!TextUtils.isEmpty(customContent3) && !TextUtils.isEmpty(customContent4) &&
            !TextUtils.isEmpty(customContent5) && !TextUtils.isEmpty(customContent6)
        ) {
            // All six segments are concatenated in order with no separator. For example, the
            // segments AB, CD, EF and GH plus the last two form one code.
            activity.presenter.redeemCoupon(
                customContent3 + customContent4 + customContent5 +
                    customContent6 + customContent7 + customContent8,
            )
        }
    }
}
