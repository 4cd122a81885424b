package contract

import app.listeners.HostView
import ui.BaseView

/** Screen side of the ID-card route's contact check, as IdCardAuthStep3Presenter and VerifyCodeSentHandler drive it. */
interface IdCardAuthStep3View : BaseView, HostView {
    fun setPhoneNo(phoneNo: String)
    fun showSuccessDialog(title: String, message: String, iconResId: Int)
}
