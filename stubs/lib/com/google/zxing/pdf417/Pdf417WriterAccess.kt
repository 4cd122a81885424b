// Stand-in for zxing's shrunk PDF417 writer, handed on to PDF417Writer.
package com.google.zxing.pdf417

import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.WriterEncoder

class Pdf417WriterAccess : WriterEncoder() {
    override fun writer() = PDF417Writer()
}
