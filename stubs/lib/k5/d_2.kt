// Stand-in for ZXing's MultiFormatReader as the shrunk build named it (k5.d_2: a(bitmap) decodes): wraps a MultiFormatReader.
package k5

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader

class d_2 {
    private val reader = MultiFormatReader()

    fun a(bitmap: BinaryBitmap): g_2 = g_2(reader.decode(bitmap))
}
