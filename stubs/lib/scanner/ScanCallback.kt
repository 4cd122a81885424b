// zxing-android-embedded's BarcodeCallback with the extra method names its callers override; results go to onScanResult and points to onResultPoints unless overridden.
package scanner

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

interface ScanCallback : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult) = onScanResult(result)
    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) = onResultPoints(resultPoints)
    fun onScanResult(result: BarcodeResult) {}
    fun onResultPoints(resultPoints: MutableList<*>?) {}
}
