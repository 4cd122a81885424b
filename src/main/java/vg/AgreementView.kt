package vg

import android.content.DialogInterface
import android.content.Intent
import ui.BaseView

/** Screen side of the registration agreement, as AgreementPresenter drives it (request names the chosen route). */
interface AgreementView : BaseView {
    val intent: Intent?
    fun initView(request: String)
    fun showAgreementTitle()
    fun showNotice(notice: String)
    fun showMessage(message: String)
    fun startNumberAuth()
    fun startNumberUpdate()
    fun startIdCardAuth()
    fun startIdCardUpgrade()
    fun startResidencePermitAuth()
}
