// Stand-in for zxing's shrunk Codabar writer, handed on to CodaBarWriter.
package A5

import com.google.zxing.oned.CodaBarWriter
import k5.WriterEncoder

class b_2 : WriterEncoder() {
    override fun writer() = CodaBarWriter()
}
