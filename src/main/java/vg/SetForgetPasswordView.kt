package vg

import android.content.Intent

/** Screen side of the new-password step, as SetForgetPasswordPresenter drives it. */
interface SetForgetPasswordView {
    val intent: Intent?
    fun showLoading()
    fun hideLoading()
    fun onResetSuccess()
    fun finish()
}
