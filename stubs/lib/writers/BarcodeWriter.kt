// Stand-in for zxing's format writers as their callers use them: encodes contents in the given format.
package writers

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

class BarcodeWriter(@JvmField val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun encodeBarcode(str: String?, format: BarcodeFormat?, width: Int, height: Int, hints: EnumMap<*, *>?): BitMatrix =
        MultiFormatWriter().encode(str, format, width, height, hints as Map<EncodeHintType, *>?)
}
