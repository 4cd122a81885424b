// Stand-in for ZXing's Result as the shrunk build named it (k5.g_2: a text, d barcode format): wraps a Result.
package com.google.zxing

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

class ResultAccess(@JvmField val result: Result) {
    @JvmField val a: String = result.text
    @JvmField val d: BarcodeFormat? = result.barcodeFormat
}
