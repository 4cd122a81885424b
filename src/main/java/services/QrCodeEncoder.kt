/*
 * An RxJava Function that encodes text into a zxing bit matrix, paints it pixel by pixel into a
 * bitmap and returns the PNG bytes.
 */
package services

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.rxjava3.functions.Function
import java.io.ByteArrayOutputStream

/** Encodes a text as a QR code image of the given size, as PNG bytes. */
class QrCodeEncoder(private val width: Int, private val height: Int) : Function<String, ByteArray> {
    override fun apply(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        // The bitmap takes the matrix's own width and height.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // Set bits become opaque black and clear bits opaque white.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}
