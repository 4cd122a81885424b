package vg

import app.listeners.HostView
import ui.BaseView

/** Screen side of the Mobile-ID upgrade, as PhoneAuthUpdateMemberPresenter drives it. */
interface PhoneAuthUpdateMemberViewContract : BaseView, HostView {
    fun showUserId(userId: String)
}
