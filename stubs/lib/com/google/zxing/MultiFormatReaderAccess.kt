// Stand-in for ZXing's MultiFormatReader as the shrunk build named it (k5.d_2: a(bitmap) decodes): wraps a MultiFormatReader.
package com.google.zxing

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader

class MultiFormatReaderAccess {
    private val reader = MultiFormatReader()

    fun a(bitmap: BinaryBitmap): ResultAccess = ResultAccess(reader.decode(bitmap))
}
