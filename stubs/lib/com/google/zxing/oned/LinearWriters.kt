// Stand-in for zxing's shrunk ITF / Code 39 / Code 93 writers (kind 0, 1, 2), handed on to zxing's writers.
package com.google.zxing.oned

import com.google.zxing.Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.WriterEncoder

class LinearWriters(private val kind: Int) : WriterEncoder() {
    override fun writer(): Writer = when (kind) {
        0 -> ITFWriter()
        1 -> Code39Writer()
        else -> Code93Writer()
    }
}
