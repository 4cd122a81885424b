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
    fun stopScanning()
    fun showBarcode(barcode: String)
    fun showMyCode(bundle: Bundle)
    fun finishWithResult(bundle: Bundle)
    fun showDialog(title: String, message: String, onClick: DialogInterface.OnClickListener?)
}
