/*
 * Declares what the QR scanner's presenter drives on its screen. That includes pausing and
 * resuming the camera, showing a scanned code or record, dialogs, and the screens a scan can lead
 * to: check-in, present card, coupon wallet, store page and web view. finishWithResult hands a
 * Bundle back to the caller.
 */
package contract

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import ui.BaseView

/** Screen side of the card's QR scanner, as ScanCardQrCodePresenter drives it. */
interface ScanCardView : BaseView {
    fun getLifecycleOwner(): LifecycleOwner
    fun getExtras(): Bundle?
    fun openStorePage()
    /**
     * This pairs with resumeScanning, so a stopped scanner stays paused until that call, for
     * example after a dialog.
     */
    fun stopScanning()
    fun showBarcode(barcode: String)
    fun showMyCode(bundle: Bundle)
    /**
     * The bundle becomes the screen's result for the caller that opened the scanner.
     */
    fun finishWithResult(bundle: Bundle)
    fun showDialog(title: String, message: String, onClick: DialogInterface.OnClickListener?)
    fun openCouponWallet()
    /**
     * expired tells the view whether the shown record is past its validity, so it can present it
     * differently.
     */
    fun showRecord(myDdeDataInfo: gov.alvavo.card.database.dao.MyCodeDataInfo, expired: Boolean)
    fun resumeScanning()
    fun openCheckIn(bundle: Bundle?)
    fun openPresentCard(bundle: Bundle)
    fun openQrCodeData()
    fun openWebView(bundle: Bundle?)
    fun showBarcodeName(barcodeName: String)
}
