package vg

import android.content.DialogInterface
import app.listeners.HostView
import ui.BaseView

/** Screen side of the residence-permit contact check, as ImmigrationCardAuthStep3Presenter drives it. */
interface Step3View : BaseView, HostView {
    fun showPhoneNo(phoneNo: String)
    fun onVerifyCodeSent()
    fun showMessageDialog(title: String, message: String, iconResId: Int, listener: DialogInterface.OnClickListener? = null)
}
