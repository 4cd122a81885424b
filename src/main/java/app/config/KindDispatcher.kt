/*
 * A WriterEncoder that encodes with ZXing's AztecWriter whatever its kind.
 */
package app.config

import com.google.zxing.aztec.AztecWriter
import com.google.zxing.WriterEncoder

class KindDispatcher(@JvmField val kind: Int) : WriterEncoder() {
    override fun writer() = AztecWriter()
}
