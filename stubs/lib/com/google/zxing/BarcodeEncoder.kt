// Stand-in for zxing's Writer as the shrunk code names it (hints passed as an EnumMap).
package com.google.zxing

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

interface BarcodeEncoder {
    fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: EnumMap<*, *>?): BitMatrix
}
