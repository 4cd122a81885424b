// Stand-in for zxing-android-embedded's BarcodeResult as the shrunk code names it: a holds the decoded result, a.a its text.
package com.journeyapps.barcodescanner

import com.journeyapps.barcodescanner.BarcodeResult

class ScanResult(@JvmField val result: BarcodeResult) {
    @JvmField val a = Decoded(result.text)

    class Decoded(@JvmField val a: String?)
}
