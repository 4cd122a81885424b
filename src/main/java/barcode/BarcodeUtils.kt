/*
 * Encodes text into a black-and-white bitmap inside a Single. The encoding and pixel loop run only
 * on subscription, on whichever scheduler the subscriber picks, and encoder exceptions reach the
 * subscriber as errors.
 */
package barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import io.reactivex.rxjava3.core.Single

/** Draws a barcode bitmap for a text: "barcode39" gives Code 39, anything else a QR code. */
object BarcodeUtils {
    @JvmStatic
    fun encodeBarcode(text: String, type: String): Single<Bitmap> = Single.fromCallable {
        val format = if (type == "barcode39") BarcodeFormat.CODE_39 else BarcodeFormat.QR_CODE
        // Width is requested at 600; Code 39 gets height 160 and QR 600. The bitmap is sized from
        // the returned matrix, not from these numbers.
        val matrix = MultiFormatWriter().encode(text, format, 600, if (format == BarcodeFormat.CODE_39) 160 else 600)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // One setPixel call per module: a 600×600 QR makes 360,000 calls. Set bits turn black and
        // clear bits white.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height)
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        bitmap
    }
}
