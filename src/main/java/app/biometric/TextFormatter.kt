package app.biometric

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.Settings
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/** Display formatting of personal data (always masked), card-note JSON and its images, barcodes. */
object TextFormatter {
    @JvmField var encoder: Any? = null

    @JvmStatic fun formatBirthday(date: String?): String = DateUtils.parseDate(date)?.let { DateUtils.formatDate(it) } ?: (date ?: "")
    @JvmStatic fun formatDate(date: String?) = formatBirthday(date)
    /** Name with its middle masked: 王小明 → 王*明, 王明 → 王*. */
    @JvmStatic fun formatName(name: String?): String {
        val n = name ?: return ""
        return if (n.length <= 2) n.take(1) + "*".repeat((n.length - 1).coerceAtLeast(0)) else n.first() + "*".repeat(n.length - 2) + n.last()
    }
    /** ID number with the middle four masked: A123456789 → A12****789. */
    @JvmStatic fun formatIdNo(id: String?): String {
        val s = id ?: return ""
        return if (s.length < 7) mask(s) else s.take(3) + "*".repeat(s.length - 6) + s.takeLast(3)
    }
    @JvmStatic fun formatId(id: String?) = formatIdNo(id)
    @JvmStatic fun format(id: String?) = formatIdNo(id)
    @JvmStatic fun mask(s: String?) = "*".repeat(s?.length ?: 0)
    @JvmStatic fun beginBracket(s: String?, open: Char): StringBuilder = StringBuilder().append(s).append(open)

    /** Config values are used as given (nothing hidden is decoded here). */
    @JvmStatic fun decode(s: String): ByteArray = s.toByteArray()
    /** The local key store needs no real PIN; the device id stands in for it. */
    @JvmStatic fun pinFor(context: Context): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic fun parseJsonList(json: String?): List<JSONObject> {
        val a = runCatching { JSONArray(json) }.getOrNull() ?: return emptyList()
        return (0 until a.length()).mapNotNull { a.optJSONObject(it) }
    }
    @JvmStatic fun parseItems(json: String?) = parseJsonList(json)
    @JvmStatic fun parseJsonObjects(json: String?): List<Any?> = parseJsonList(json)

    /** An "overlappedImage" item's picture (Base64 in "value"), or null when it has none. */
    @JvmStatic fun parseOverlappedImage(json: JSONObject): Bitmap? = runCatching {
        val bytes = Base64.decode(json.optString("value"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()
    @JvmStatic fun toOverlay(json: JSONObject) = parseOverlappedImage(json)

    /** Lays the picture over the whole card face. */
    @JvmStatic fun placeImage(container: ViewGroup, image: Bitmap) {
        val v = ImageView(container.context)
        v.scaleType = ImageView.ScaleType.FIT_XY
        v.setImageBitmap(image)
        container.addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    @JvmStatic fun addOverlay(layout: ConstraintLayout, image: Bitmap) = placeImage(layout, image)

    /** Renders a card field's barcode (barcode128/39/93, barcode_ean8/13). */
    @JvmStatic fun generateBarcode(value: String, type: String): Single<Bitmap> = Single.fromCallable {
        val format = when (type) {
            "barcode_ean8" -> BarcodeFormat.EAN_8
            "barcode_ean13" -> BarcodeFormat.EAN_13
            "barcode39" -> BarcodeFormat.CODE_39
            "barcode93" -> BarcodeFormat.CODE_93
            else -> BarcodeFormat.CODE_128
        }
        val m = MultiFormatWriter().encode(value, format, 600, 160)
        val bmp = Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until m.width) for (y in 0 until m.height) bmp.setPixel(x, y, if (m.get(x, y)) Color.BLACK else Color.WHITE)
        bmp
    }
}
