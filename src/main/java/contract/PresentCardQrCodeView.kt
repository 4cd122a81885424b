/*
 * Declares the digital-pass screen as its presenter sees it, on top of vg.VaccineCertView. It
 * covers user info, the countdown, the QR image, the barcode, vaccine and test results, and the
 * no-vaccine, auth and PDF states. showResult is the only method with a body: it turns a Bundle
 * from the scanner into a barcode bitmap and shows it.
 */
package contract

import android.graphics.Bitmap
import android.os.Bundle
import gov.alvavo.card.database.dao.TestRecord
import gov.alvavo.card.database.dao.VaccineRecord
import gov.alvavo.card.service.VaccineStatus
import model.UserDataHolder

/** What the digital-pass presenter drives on its screen (PresentCardQrCodeActivity). */
interface PresentCardQrCodeView : vg.VaccineCertView {
    fun goToScanCard(bundle: Bundle)
    fun showUserInfo(userData: UserDataHolder)
    /**
     * The remaining time arrives in milliseconds, and the view formats it itself.
     */
    fun updateTimeCount(millis: Long)
    fun showQrCodeImage(bs: ByteArray)
    fun showBarcode(barcodeName: String, bitmap: Bitmap?, visible: Boolean)
    /**
     * This pair is kotlin.Pair, and either record may be null when only the other one exists.
     */
    fun showVaccineInfo(vaccineAndTestResult: Pair<VaccineRecord?, TestRecord?>, refreshDate: Long, vaccineStatus: VaccineStatus)
    fun showNoVaccineView()
    fun showAuthView()
    fun savePdfDocument()
    fun hideQrCodeInfo()
    /**
     * This redeclares the inherited showLoading so it appears in this contract.
     */
    override fun showLoading()
    fun getSavedState(): Bundle?
    fun getLifecycleOwner(): androidx.lifecycle.LifecycleOwner
    /**
     * The method does nothing when the "barcodeData" parcelable is absent.
     */
    fun showResult(bundle: Bundle) {
        val barcode = bundle.getParcelable<app.formdata.BarcodeData>("barcodeData") ?: return
        // The bitmap is generated asynchronously and delivered on the main thread. showBarcode
        // then gets the barcode name, the bitmap and the "hasScan" flag, which Bundle.getBoolean
        // reads as false when the key is missing. On an error the stack trace is only printed.
        app.biometric.TextFormatter.generateBarcode(barcode.data, barcode.type)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ showBarcode(barcode.barcodeName, it, bundle.getBoolean("hasScan")) }, { it.printStackTrace() })
    }
}
