// Stand-in for zxing's shrunk Code 128 writer, handed on to Code128Writer.
package com.google.zxing.oned

import com.google.zxing.WriterEncoder

class Code128WriterAccess : WriterEncoder() {
    override fun writer() = Code128Writer()
}
