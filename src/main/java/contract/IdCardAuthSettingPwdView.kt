package contract

import android.content.DialogInterface
import app.listeners.HostView
import ui.BaseView

/** Screen side of the ID-card route's password step, as IdCardAuthSettingPwdPresenter drives it. */
interface IdCardAuthSettingPwdView : BaseView, HostView {
    fun showSuccessDialog(title: String, message: String, iconResId: Int, listener: DialogInterface.OnClickListener?)
}
