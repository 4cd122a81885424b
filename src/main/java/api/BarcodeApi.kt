/*
 * Encodes lazily: nothing is drawn until the Single is subscribed, and render is only another name
 * for generate.
 */
package api

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import io.reactivex.rxjava3.core.Single

/** Draws a carrier number as a barcode image; "barcode39" is Code 39, anything else Code 128. */
object BarcodeApi {
    @JvmStatic
    fun generate(content: String, type: String): Single<Bitmap> = Single.fromCallable {
        val format = if (type == "barcode39") BarcodeFormat.CODE_39 else BarcodeFormat.CODE_128
        // Requests 600x160 pixels; the width and height are then read back from the matrix itself.
        val matrix = MultiFormatWriter().encode(content, format, 600, 160)
        // Fills pixels row by row: index i maps to column i % width and row i / width.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    @JvmStatic fun render(content: String, type: String) = generate(content, type)
}
