package vg

import android.os.Bundle
import app.listeners.HostView
import ui.BaseView

/** Screen side of the basic account's SMS step, as BasicAccountSignUpPresenter drives it. */
interface SignUpView : BaseView, HostView {
    val signUpBundle: Bundle?
    fun showPhoneNo(phoneNo: String)
}
