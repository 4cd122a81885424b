// Stand-in for zxing-android-embedded's BarcodeCallback under its caller's method names.
package com.journeyapps.barcodescanner

import com.journeyapps.barcodescanner.BarcodeResult

interface BarcodeListener {
    fun onBarcodeResult(result: BarcodeResult)
    fun onResultPoints(resultPoints: List<Any?>)
}
