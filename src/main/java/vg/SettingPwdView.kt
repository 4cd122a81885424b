package vg

import android.content.DialogInterface
import app.listeners.HostView
import ui.BaseView

/** Screen side of the residence-permit route's password step, as ImmigrationCardAuthSettingPwdPresenter drives it. */
interface SettingPwdView : BaseView, HostView {
    fun showMessageDialog(title: String, message: String, iconResId: Int, listener: DialogInterface.OnClickListener? = null)
}
