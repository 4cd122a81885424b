package vg

import android.content.DialogInterface
import app.listeners.HostView
import ui.BaseView

/** Screen side of the Mobile-ID route's password step, as PhoneAuthSettingPwdPresenter drives it. */
interface PhoneAuthSettingPwdViewContract : BaseView, HostView {
    fun showSuccessPopup(title: String, message: String, iconResId: Int, listener: DialogInterface.OnClickListener?)
}
