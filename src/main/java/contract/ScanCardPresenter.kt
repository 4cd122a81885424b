package contract

import androidx.lifecycle.DefaultLifecycleObserver
import java.io.InputStream

/** The card QR scanner's presenter: a scanned text, a picked image, and done. */
interface ScanCardPresenter : DefaultLifecycleObserver {
    fun onQrCodeScanned(qrCodeContent: String)
    fun scanImageStream(inputStream: InputStream)
    fun onDone()
    fun onBarcodeResult(result: com.journeyapps.barcodescanner.BarcodeResult) = onQrCodeScanned(result.text)
    fun onBarcodeMenuClick()
    fun onSwitchBarcodeClick()
}
