package vg

import android.os.Bundle
import app.listeners.HostView
import ui.BaseView

/** Screen side of verifying the user's phone number, as VerifyMyPhoneDataPresenter drives it. */
interface VerifyMyPhoneDataView : BaseView, HostView {
    override fun getArguments(): Bundle?
    fun showPhone(phone: String)
    fun onCodeSent()
    fun onPhoneVerified()
}
