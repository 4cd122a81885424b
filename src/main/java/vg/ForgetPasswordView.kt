package vg

import android.os.Bundle

/** Screen side of the forgot-password (SMS code) step, as ForgetPasswordPresenter drives it. */
interface ForgetPasswordView {
    fun showLoading()
    fun hideLoading()
    fun onVerifyCodeSent()
    fun navigateToSetPassword(bundle: Bundle)
    fun showMessageDialog(title: String?, message: String?, iconResId: Int)
    fun getString(resId: Int): String
}
