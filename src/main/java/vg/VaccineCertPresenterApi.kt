package vg

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver

/** The vaccine certificate's presenter: refresh, the data-use agreement and its authorisation. */
interface VaccineCertPresenterApi : DefaultLifecycleObserver {
    fun onRefreshButtonClick()
    fun onPause()
    fun checkAgreementStatus()
    fun onAuthVaccineDataBtnClick(uri: Uri)
    fun onDestroy2()
}
