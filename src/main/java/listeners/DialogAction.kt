package listeners

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.action.Hosts
import app.bill.ActivityLifecycleTask
import gov.alvavo.card.R
import gov.alvavo.card.activity.card.ScanCardQRCodeActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.mvp.presenter.card.ScanCardQrCodePresenter

/**
 * A dialog button's action: after a scan error the scanner resumes; after the OTP step the password
 * step opens with the registration data; otherwise the dialog just closes.
 */
class DialogAction @JvmOverloads constructor(val kind: Int, val target: Any? = null, val extra: Any? = null) :
    DialogInterface.OnClickListener, View.OnClickListener, () -> Unit {
    constructor(target: Any?, kind: Int) : this(kind, target, null)
    constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target, extra)

    override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss(); invoke() }
    override fun onClick(v: View?) = invoke()

    override fun invoke() {
        val t = target
        when {
            t is ScanCardQrCodePresenter -> (t.view as ScanCardQRCodeActivity).resumeScanning()
            kind == 12 && t is ActivityLifecycleTask -> {
                val a = t.activity as Any as Activity
                val next = if ((a as Any) is ImmigrationCardAuthStep3Activity) ImmigrationCardAuthSettingPwdActivity::class.java else IdCardAuthSettingPwdActivity::class.java
                a.startActivityForResult(Intent(a, next).putExtras(extra as Bundle), 10) // its success answers 200: the route closes
                a.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }
            kind == 1 && t != null -> Hosts.hideLoading(t)
        }
    }
}
