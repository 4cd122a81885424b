// Stand-in base for zxing's shrunk writers: hands each call on to a public zxing Writer.
package com.google.zxing


import com.google.zxing.BarcodeEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

abstract class WriterEncoder : BarcodeEncoder {
    protected abstract fun writer(): Writer

    @Suppress("UNCHECKED_CAST")
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: EnumMap<*, *>?): BitMatrix =
        writer().encode(contents, format, width, height, hints as Map<EncodeHintType, *>?)
}
