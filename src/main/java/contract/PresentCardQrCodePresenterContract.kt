package contract

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver

/** The digital-pass screen's actions, handled by its presenter. */
interface PresentCardQrCodePresenterContract : DefaultLifecycleObserver {
    fun onScanCard()
    fun onRefreshVaccineInfo()
    fun onSavePdfDocument()
    fun onPdfDocumentCreated(uri: Uri?)
    fun onOpenPdfPageLink()
    fun onAuth()
}
