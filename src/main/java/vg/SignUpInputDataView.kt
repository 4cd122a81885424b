package vg

import android.os.Bundle
import app.listeners.HostView
import ui.BaseView

/** Screen side of the basic account's name step, as BasicAccountSignUpInputDataPresenter drives it. */
interface SignUpInputDataView : BaseView, HostView {
    val signUpBundle: Bundle?
    fun showPhoneNo(phoneNo: String)
}
