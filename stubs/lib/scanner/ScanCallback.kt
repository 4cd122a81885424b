// Stand-in for zxing-android-embedded's BarcodeCallback under the method names its callers override; every method may be left out.
package scanner

import com.journeyapps.barcodescanner.BarcodeResult

interface ScanCallback {
    fun barcodeResult(result: BarcodeResult) {}
    fun possibleResultPoints(list: List<*>?) {}
    fun onScanResult(result: BarcodeResult) {}
    fun onResultPoints(resultPoints: MutableList<*>?) {}
}
