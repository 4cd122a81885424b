// Stand-in for zxing's shrunk PDF417 writer, handed on to PDF417Writer.
package E5

import com.google.zxing.pdf417.PDF417Writer
import k5.WriterEncoder

class d_2 : WriterEncoder() {
    override fun writer() = PDF417Writer()
}
