package vg

import android.os.Bundle
import app.listeners.HostView
import ui.BaseView

/** Screen side of the Mobile-ID sign-up, as PhoneAuthSignUpPresenter drives it. */
interface PhoneAuthSignUpViewContract : BaseView, HostView {
    fun navigateToVerify(bundle: Bundle)
}
