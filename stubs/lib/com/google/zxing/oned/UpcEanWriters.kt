// Stand-in for zxing's shrunk EAN-13 / EAN-8 / UPC-E / UPC-A writers (kind 0, 1, 2, 3), handed on to zxing's writers.
package com.google.zxing.oned

import com.google.zxing.Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.UPCEWriter
import com.google.zxing.WriterEncoder

class UpcEanWriters(private val kind: Int) : WriterEncoder() {
    override fun writer(): Writer = when (kind) {
        0 -> EAN13Writer()
        1 -> EAN8Writer()
        3 -> com.google.zxing.oned.UPCAWriter()
        else -> UPCEWriter()
    }
}
