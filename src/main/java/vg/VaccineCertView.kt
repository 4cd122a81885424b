package vg

import android.net.Uri
import ui.BaseView

/** Screen side of the vaccine certificate, as VaccineCertPresenter drives it. */
interface VaccineCertView : BaseView {
    fun cancelRequest()
    fun openAuthPage(uri: Uri)
    fun showNotAgreed()
}
