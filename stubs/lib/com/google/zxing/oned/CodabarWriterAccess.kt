// Stand-in for zxing's shrunk Codabar writer, handed on to CodaBarWriter.
package com.google.zxing.oned

import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.WriterEncoder

class CodabarWriterAccess : WriterEncoder() {
    override fun writer() = CodaBarWriter()
}
