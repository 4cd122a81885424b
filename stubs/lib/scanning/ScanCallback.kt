// Stand-in for zxing-android-embedded's BarcodeCallback, with the result type its callers use.
package scanning

interface ScanCallback {
    fun onScanResult(it: ScanResult?)
    fun onResultPoints(resultPoints: List<*>)
}
