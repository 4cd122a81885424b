package app.util

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import com.kaopiz.kprogresshud.KProgressHUD
import gov.alvavo.card.R
import gov.alvavo.card.view.CustomSpinView
import java.io.BufferedReader
import java.io.StringWriter
import java.util.concurrent.Future
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object AppUtils {

    /**
     * The parcel must hold a leading int flag, 0 for null, with the object's data after it only
     * when the flag is non-zero.
     */
    @JvmStatic
    fun <T> Parcel.readNullableParcelable(creator: Parcelable.Creator<T>): T? {
        if(readInt() != 0) {
            return creator.createFromParcel(this)
        }
        return null
    }

    @JvmStatic
    fun Future<*>.getUnchecked() {
        check(isDone) { "Future was expected to be done: $this" }
        var interrupted = false
        try {
            while (true) {
                try {
                    get()
                    return
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    @JvmStatic
    fun BufferedReader.readText(): String {
        val buffer = StringWriter()
        val array = CharArray(DEFAULT_BUFFER_SIZE)
        var charRead = read(array)
        while (charRead >= 0) {
            buffer.write(array, 0, charRead)
            charRead = read(array)
        }
        return buffer.toString()
    }

    @JvmStatic
    fun resolveThemeAttribute(context: Context, @AttrRes attrRes: Int): TypedValue? {
        val typedValue = TypedValue()
        // Passing true follows references, so an attribute that points to another resource
        // resolves to its final value.
        return if (context.theme.resolveAttribute(attrRes, typedValue, true)) typedValue else null
    }

    /**
     * Resolves the boolean attribute value reference specified by the attribute ID specified by
     * [attrRes] using the theme of [context].
     *
     * @param context the context to resolve the them from
     * @param attrRes the attribute ID to resolve
     * @param defaultValue the default value to return if the attribute cannot be resolved
     * @return the attribute boolean value specified by [attrRes] in that theme, or
     * [defaultValue] if the attribute cannot be resolved
     */
    @JvmStatic
    fun resolveBooleanThemeAttribute(context: Context, @AttrRes attrRes: Int, defaultValue: Boolean): Boolean {
        val typedValue = resolveThemeAttribute(context, attrRes)
        // Only a boolean-typed value counts, and any non-zero data is true. An unresolved or
        // differently typed attribute gives defaultValue.
        return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) typedValue.data != 0 else defaultValue
    }

    /**
     * Resolves the [TypedValue] for the theme attribute specified by [attr].
     *
     * If the theme of [context] does not have the requested attribute resolved, an [IllegalArgumentException]
     * describing the missing attribute resource will be thrown.
     *
     * @param attr the attribute to resolve the [TypedValue] for
     * @param context the context to resolve the theme from
     * @param methodName the human readable method name used in the failure message
     */
    @JvmStatic
    fun requireThemeAttribute(@AttrRes attr: Int, context: Context, methodName: String): TypedValue {
        val value = resolveThemeAttribute(context, attr)
            ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s" +
                            " attribute to be set in your app theme. You can either set the attribute in your theme or update " +
                            "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    methodName, context.resources.getResourceName(attr)
                )
            )
        return value
    }

    @JvmStatic
    fun getCoroutineElement(receiver: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
        if (receiver.key == key) receiver else null

    @JvmStatic
    fun removeCoroutineElement(receiver: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
        if (receiver.key == key) EmptyCoroutineContext else receiver

    @JvmStatic
    fun plusCoroutineContext(receiver: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) {
            // Adding an empty context changes nothing, so the element is returned as is.
            receiver
        } else {
            context.fold<CoroutineContext>(receiver, app.util.ContextPlusStep(1))
        }

    /**
     * Interleave the two given strings
     *
     * In the input strings are not of equal character length, the longer string's tail is simply
     * appended to what has already been interleaved.
     *
     * If the difference in lengths is > 1 an [IllegalArgumentException] will be thrown
     */
    @JvmStatic
    fun interleave(str1: String, str2: String): String {
        val diff = str1.length - str2.length
        // str1 must be as long as str2 or exactly one character longer. For example, "abc" and
        // "de" give "adbec".
        if (diff < 0 || diff > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val workingLengthMax = if (str1.length >= str2.length) str1.length else str2.length
        val minlength = if (str1.length > str2.length) str2.length else str1.length
        val builder = StringBuilder(str1.length + str2.length)

        (0 until workingLengthMax).forEach { index ->
            builder.append(str1[index])
            // Past the end of the shorter string, only str1's last character is appended.
            if (index < minlength) {
                builder.append(str2[index])
            }
        }
        return builder.toString()
    }

    /**
     * Transforms an indexed base zero value to our standard usable value
     */
    @JvmStatic
    fun fromZeroBasedIndex(zeroBasedInput: Int): Int {
        // Maps 0..5 to 1..6, so 3 gives 4. Any value outside that range, such as -1 or 6, falls
        // back to 1.
        val workingValues = intArrayOf(1, 2, 3, 4, 5, 6)

        (workingValues.indices).forEachIndexed { index, _ ->
            if (workingValues[index] - 1 == zeroBasedInput) {
                return workingValues[index]
            }
        }

        return 1
    }

    @JvmStatic
    fun createProgressHud(context: Context): KProgressHUD {
        val hud = KProgressHUD.create(context)
        hud.setWindowColor(context.resources.getColor(R.color.trans))
        hud.setCornerRadius(10f)

        val customSpinView = CustomSpinView(context)
        customSpinView.initView()
        hud.setCustomView(customSpinView)

        // The wait dialog cannot be dismissed with back, and it has no cancel listener.
        hud.setCancellable(false)

        val label = context.getString(R.string.please_wait)

        hud.setLabel(label)
        hud.setAnimationSpeed(1)
        return hud
    }
}
