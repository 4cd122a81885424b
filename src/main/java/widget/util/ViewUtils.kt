/*
 * Collects static view helpers: icon tinting and clickability for text-input icons, mapping a
 * view's state to a fragment operation state, scale-type and line-spacing setup, coupon and URI
 * checks, and reading a stream into one byte array. readAllBytes fills a queue of growing buffers
 * and joinBuffers merges them into an array of exactly the bytes read. The abstract members
 * describe per-instance behaviour that subclasses supply.
 */
package widget.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.net.Uri
import android.provider.MediaStore
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fragmentops.SpecialEffectsController
import app.check.ArgumentChecks
import java.io.InputStream
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import gov.alvavo.card.data.CouponType
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.Executor

abstract class ViewUtils {
    companion object {
        @JvmStatic
        fun findViewByIdRecursive(view: View, id: Int): View? = app.event.SystemUtils.findViewByIdRecursive(view, id)

        @JvmStatic
        fun <T : View> findChildViewById(view: View, id: Int): T? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)

        @JvmStatic
        fun getColorCompat(resources: android.content.res.Resources, id: Int): Int = resources.getColor(id, null)

        @JvmStatic
        fun color(resources: android.content.res.Resources, id: Int): Int = resources.getColor(id, null)

        @JvmStatic
        fun getColor(context: android.content.Context, id: Int): Int = context.getColor(id)

        /**
         * Caps the total that readAllBytes will collect; reaching it ends the fill loop.
         */
        private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 8

        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            iconColors: ColorStateList?,
            iconTintMode: PorterDuff.Mode?
        ) {
            // mutate gives this icon its own drawable state, so tinting it does not recolour other
            // users of the same drawable.
            var icon = iconView.drawable
            if (icon != null) {
                icon = icon.mutate()
                if (iconColors != null && iconColors.isStateful) {
                    // The merged state is the layout's states followed by the icon's, so 3 layout
                    // states and 2 icon states give a 5-entry array. It resolves to one fixed
                    // colour, which does not follow later state changes until this is called
                    // again.
                    val textInputLayoutState = textInputLayout.drawableState
                    val iconState = iconView.drawableState
                    val mergedState = Arrays.copyOf(
                        textInputLayoutState,
                        textInputLayoutState.size + iconState.size
                    )
                    System.arraycopy(
                        iconState,
                        0,
                        mergedState,
                        textInputLayoutState.size,
                        iconState.size
                    )
                    icon.setTintList(ColorStateList.valueOf(
                        iconColors.getColorForState(mergedState, iconColors.defaultColor))
                    )
                } else icon.setTintList(iconColors)

                if (iconTintMode != null) icon.setTintMode(iconTintMode)
            }
            // setImageDrawable is called only when mutate returned a different instance than the
            // one the view already holds.
            if (iconView.drawable !== icon) iconView.setImageDrawable(icon)
        }

        /**
         * Maps a view's alpha and visibility to the fragment operation state.
         */
        @JvmStatic
        fun View.asOperationState(): SpecialEffectsController.Operation.State =
            if (alpha == 0f && visibility == View.VISIBLE) {
                SpecialEffectsController.Operation.State.INVISIBLE
            } else {
                when (visibility) {
                    View.VISIBLE -> SpecialEffectsController.Operation.State.VISIBLE
                    View.INVISIBLE -> SpecialEffectsController.Operation.State.INVISIBLE
                    View.GONE -> SpecialEffectsController.Operation.State.GONE
                    else -> throw IllegalArgumentException("Unknown visibility $visibility")
                }
            }

        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun applyIconTintForState(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            iconColors: ColorStateList?
        ) {
            // Acts only for a present icon and a stateful colour list; in every other case the
            // current tint is left unchanged.
            val icon = iconView.drawable
            if (iconView.drawable != null && iconColors != null && iconColors.isStateful) {
                val textInputLayoutState = textInputLayout.drawableState
                val iconState = iconView.drawableState
                val mergedState = Arrays.copyOf(
                    textInputLayoutState,
                    textInputLayoutState.size + iconState.size
                )
                System.arraycopy(
                    iconState,
                    0,
                    mergedState,
                    textInputLayoutState.size,
                    iconState.size
                )

                val mutatedIcon = icon!!.mutate()
                mutatedIcon.setTintList(
                    ColorStateList.valueOf(
                        iconColors.getColorForState(
                            mergedState, iconColors.defaultColor
                        )
                    )
                )
                iconView.setImageDrawable(mutatedIcon)
            }
        }

        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun updateClickableState(
            iconView: CheckableImageButton,
            iconOnLongClickListener: View.OnLongClickListener?
        ) {
            // With only a long-click listener, the icon becomes focusable and long-clickable but
            // not clickable or pressable, and it stays important for accessibility.
            val hasOnClickListeners = iconView.hasOnClickListeners()
            val hasLongClickListeners = iconOnLongClickListener != null
            val isFocusable = hasOnClickListeners || hasLongClickListeners
            iconView.isFocusable = isFocusable
            iconView.isClickable = hasOnClickListeners
            iconView.isPressable = hasOnClickListeners
            iconView.isLongClickable = hasLongClickListeners
            iconView.importantForAccessibility = if (!isFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        @JvmStatic
        fun firebaseProjectUrl(projectId: String, packageName: String): String {
            return "https://console.firebase.google.com/project/$projectId/performance/app/android:$packageName"
        }

        @JvmStatic
        fun toScaleType(androidScaleTypeCode: Int): ImageView.ScaleType = when (androidScaleTypeCode) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }

        /**
         * @param lineSpacing line spacing in px
         */
        @JvmStatic
        fun setFontLineSpacing(textView: TextView, lineSpacing: Int) {
            ArgumentChecks.checkNonNegative(lineSpacing)

            // getFontMetricsInt(null) returns the font's default line spacing in px, and the
            // difference is added as extra spacing. A default of 20 and a requested 28 add 8; a
            // requested 14 adds -6.
            val default = textView.paint.getFontMetricsInt(null)
            if (lineSpacing != default) {
                textView.setLineSpacing((lineSpacing - default).toFloat(), 1f)
            }
        }

        @JvmStatic
        fun isUsableCoupon(couponType: CouponType): Boolean {
            return (couponType == CouponType.GET
                    || couponType == CouponType.HOMEPAGE
                    || couponType == CouponType.STORE)
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null
                    && ContentResolver.SCHEME_CONTENT == uri.scheme
                    && MediaStore.AUTHORITY == uri.authority

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(source: InputStream): ByteArray {
            // highestOneBit(0) is 0, so the first buffer is 128 bytes. Reading 1000 bytes fills
            // the 128- and 512-byte buffers, puts 360 bytes into a 2048-byte buffer, then hits -1
            // and joins with totalLen 1000.
            val bufs = ArrayDeque<ByteArray>(20)

            /*
             * Start with a 128-byte buffer; each following buffer grows fourfold
             * while it is below 4096 bytes and twofold after that.
             */
            var bufSize = minOf(8192, maxOf(128, Integer.highestOneBit(0) * 2))
            var totalLen = 0
            while (totalLen < MAX_ARRAY_SIZE) {
                // The size is capped so the last buffer never takes the total past MAX_ARRAY_SIZE.
                val buf = ByteArray(minOf(bufSize, MAX_ARRAY_SIZE - totalLen))
                bufs.add(buf)
                var nread = 0
                while (nread < buf.size) {
                    val r = source.read(buf, nread, buf.size - nread)
                    if (r == -1) return joinBuffers(bufs, totalLen)
                    nread += r
                    totalLen += r
                }
                // The next size is computed as a Long and clamped, so doubling near Int.MAX_VALUE
                // cannot wrap to a negative size.
                val nextSize = bufSize.toLong() * (if (bufSize < 4096) 4 else 2)
                bufSize = when {
                    nextSize > Int.MAX_VALUE -> Int.MAX_VALUE
                    nextSize < Int.MIN_VALUE -> Int.MIN_VALUE
                    else -> nextSize.toInt()
                }
            }

            // All buffers are full; one more byte means the input does not fit.
            if (source.read() != -1) throw OutOfMemoryError("input is too large to fit in a byte array")
            return joinBuffers(bufs, MAX_ARRAY_SIZE)
        }

        /**
         * Joins a queue of buffers with known initial buffer and total length into a byte array.
         */
        @JvmStatic
        fun joinBuffers(bufs: ArrayDeque<ByteArray>, totalLen: Int): ByteArray {
            // When the first buffer holds exactly totalLen bytes, it is returned without copying.
            // Otherwise copyOf resizes it to totalLen and later buffers fill the rest in order.
            if (bufs.isEmpty()) return ByteArray(0)

            var result = bufs.remove()
            if (result.size == totalLen) return result
            // With 50 bytes read into a 128-byte first buffer, remaining is -78, so copyOf trims
            // the result to 50 and the loop is skipped. Empty input gives length 0 the same way.
            var remaining = totalLen - result.size
            result = Arrays.copyOf(result, totalLen)
            while (remaining > 0) {
                val b = bufs.remove()
                // Only the last buffer is partly used. For buffers of 128, 512 and 2048 with
                // totalLen 1000, it copies 512 bytes at offset 128, then 360 bytes at offset 640.
                val bLen = minOf(remaining, b.size)
                System.arraycopy(b, 0, result, totalLen - remaining, bLen)
                remaining -= bLen
            }
            return result
        }

        @JvmField
        var executor: Executor? = null
        @JvmStatic
        fun setLinkifyWithColor(view: android.widget.TextView, text: String, scheme: String, color: Int, action: Any) =
            app.event.CommonUtils.setLinkifyWithColor(view, text, scheme, color) {
                when (action) { is Function0<*> -> action(); is View.OnClickListener -> action.onClick(view); else -> Unit }
            }
        @JvmStatic
        fun styleText(view: TextView, color: Int, bold: Boolean, sizeSp: Int) {
            view.setTextColor(color)
            // Keeps the view's current typeface family and only switches between bold and normal;
            // the size is given in sp.
            view.setTypeface(view.typeface, if (bold) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
        }
    }

    /**
     * Implementations decide how input filters and transformation methods are adjusted, and how
     * the end icon's visibility, checked state and activation are handled.
     */
    abstract fun filterInputs(filters: Array<InputFilter>?): Array<InputFilter>?

    abstract fun setEndIconVisible(visible: Boolean)

    abstract fun setEndIconChecked(checked: Boolean)

    abstract fun isIconActivated(): Boolean

    abstract fun transformText(transformationMethod: TransformationMethod?): TransformationMethod?
}
