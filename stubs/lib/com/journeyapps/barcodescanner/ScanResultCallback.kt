// Stand-in for zxing-android-embedded's BarcodeCallback as the shrunk code names it: results arrive through t, result points through n.
package com.journeyapps.barcodescanner

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

interface ScanResultCallback : BarcodeCallback {
    fun t(result: ScanResult)
    fun n(resultPoints: List<*>) {}
    override fun barcodeResult(result: BarcodeResult) = t(ScanResult(result))
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) = n(resultPoints)
}
