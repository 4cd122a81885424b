/*
 * A WriterEncoder that picks its ZXing writer by kind: 22 gets DataMatrixWriter, and any other
 * value, such as 0, gets QRCodeWriter.
 */
package app.config

import com.google.zxing.Writer
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.WriterEncoder

class ModeDispatcher(@JvmField val kind: Int) : WriterEncoder() {
    override fun writer(): Writer = if (kind == 22) DataMatrixWriter() else QRCodeWriter()
}
