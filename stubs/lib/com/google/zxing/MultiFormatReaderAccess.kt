// Stand-in for ZXing's MultiFormatReader as the shrunk build named it (com.google.zxing.MultiFormatReaderAccess: a(bitmap) decodes): wraps a MultiFormatReader.
package com.google.zxing

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader

class MultiFormatReaderAccess {
    private val reader = MultiFormatReader()

    fun a(bitmap: BinaryBitmap): ResultAccess = ResultAccess(reader.decode(bitmap))
}
