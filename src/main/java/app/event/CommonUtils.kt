/*
 * Collects static helpers for text views, reflection checks, characters, cameras, resources and
 * counters, plus three abstract byte and string operations. The text-view helpers link text in a
 * TextView, color the links and route clicks to a callback. Other helpers check by reflection that
 * a class is an EnumNamingStrategy or a GlideModule that can be built, compare characters, check a
 * radix, pick a camera index and look up colors and drawables. addCapped and subtractCapped adjust
 * an AtomicLong request counter without locks. The short wrappers near the end forward to the
 * extension functions, and @JvmName or @JvmStatic gives Java callers distinct static names for
 * them.
 */
package app.event

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.text.util.Linkify
import android.util.Log
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import app.webview.HtmlTextTask
import app.widget.AppLinkMovementMethod
import com.bumptech.glide.module.GlideModule
import com.fasterxml.jackson.databind.EnumNamingStrategy
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

/**
 * Callers reach the helpers as CommonUtils.x through the companion, with no instance; subclasses
 * must supply flushBuffer, encodeUtf8 and decodeString.
 */
abstract class CommonUtils {
    companion object {
        /** The extension below in its static form: links text where the view's own text (its layout's sentence) holds it; a view that doesn't hold it shows it. */
        @JvmName("setLinkifyWithAction") fun setLinkifyWithColor(view: TextView, text: String, scheme: String, color: Int, action: () -> Any?) {
            // The text is set only when the view's current text does not already contain it, so
            // the pattern below always has a match.
            if (!view.text.contains(text)) view.text = text
            // Pattern.quote escapes regex characters, so text such as "a.b" matches only
            // literally. The lambda drops action's result to fit the () -> Unit parameter.
            view.setLinkifyWithColor(Pattern.quote(text), scheme, color) { action() }
        }

        /**
         * A null key returns quietly, the base EnumNamingStrategy class is accepted as it is, and
         * any non-Class key throws. A subclass is built through ClassUtil.createInstance, with
         * newValue as its access-fixing flag. The method returns nothing, so its only outcome is
         * returning normally or throwing.
         */
        fun checkNamingStrategyClass(key: Any?, newValue: Boolean) {
            if (key == null) {
                return
            }

            when (key) {
                is Class<*> -> {
                    val cls = key
                    if (cls === EnumNamingStrategy::class.java) {
                        return
                    }

                    if (!EnumNamingStrategy::class.java.isAssignableFrom(cls)) {
                        throw IllegalArgumentException("Problem with AnnotationIntrospector returned Class " + com.fasterxml.jackson.databind.util.ClassUtil.nameOf(cls) + "; expected `Class<EnumNamingStrategy>`")
                    }

                    // The created instance is cast to EnumNamingStrategy; a mismatched type raises ClassCastException.
                    com.fasterxml.jackson.databind.util.ClassUtil.createInstance(cls, newValue) as EnumNamingStrategy?
                }
                else -> throw IllegalArgumentException("AnnotationIntrospector returned EnumNamingStrategy definition of type " + com.fasterxml.jackson.databind.util.ClassUtil.classNameOf(key) + "; expected type `Class<EnumNamingStrategy>` instead")
            }
        }

        /**
         * && binds tighter than ||, so the case-folding tests run only when ignoreCase is true.
         * For 'a' and 'A', the result is false without ignoreCase and true with it, because both
         * upper-case to 'A'. The second test lower-cases the upper-cased forms and matches pairs
         * whose upper-case forms differ but whose lower-case forms agree.
         */
        fun equalsIgnoreCaseOption(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            return char1 == char2 || ignoreCase && (Character.toUpperCase(char1) == Character.toUpperCase(char2) || Character.toLowerCase(
                Character.toUpperCase(char2)
            ) == Character.toLowerCase(
                Character.toUpperCase(
                    char1
                )
            ))
        }

        /**
         * Either test is enough. A no-break space passes only isSpaceChar, and a tab or newline
         * passes only isWhitespace.
         */
        fun isSpaceLike(char: Char): Boolean {
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        /**
         * The null theme means no theme is applied when the color is resolved.
         */
        @JvmStatic fun getColorCompat(res: Resources, id: Int): Int {
            return res.getColor(id, null)
        }

        /**
         * Like getColorCompat, this loads the drawable with a null theme.
         */
        @JvmStatic fun getDrawableCompat(res: Resources, id: Int): Drawable {
            return res.getDrawable(id, null)
        }

        /**
         * The valid range is Character.MIN_RADIX..Character.MAX_RADIX, which is 2..36. Any radix
         * outside it makes require throw IllegalArgumentException with the range in the message.
         */
        fun checkRadix(radix: Int) {
            require(radix in Character.MIN_RADIX.rangeTo(Character.MAX_RADIX)) { "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}" }
        }

        /**
         * The click happens only when endIconMode is 1. In every other mode the call does nothing.
         */
        @SuppressLint("RestrictedApi")
        fun TextInputLayout.performEndIconClick() {
            with(this) {
                if (endIconMode == 1) {
                    // The end icon is found by the library's internal view id, which is why
                    // RestrictedApi is suppressed. jumpDrawablesToCurrentState makes the icon
                    // drawable skip its state-change animation after the click.
                    findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).apply {
                        performClick()
                        jumpDrawablesToCurrentState()
                    }
                }
            }
        }

        /**
         * The mask drops alpha, and the hex is padded to six digits: a color 0x0000FF gives
         * "#0000ff".
         */
        fun Resources.colorToHex(@ColorRes id: Int): String {
            return String.format("#%06x", getColorCompat(this, id) and 0xffffff)
        }

        /**
         * Find a camera
         * @param cameraId the camera to use. If < 0, use the first back-facing camera (or camera 0 if there is
         * none), else use the specified camera.
         * @return the camera index, or -1 if there are no cameras or the specified camera does not exist.
         */
        fun findCameraId(cameraId: Int): Int {
            // A device with no cameras returns -1 at once, whether or not a camera was requested.
            val numberOfCameras = Camera.getNumberOfCameras()
            if (numberOfCameras == 0) {
                Log.w("na.I", "No cameras!")
                return -1
            }

            // A negative cameraId means no camera was asked for. The search then starts from index
            // 0.
            var explicitRequest = true
            var index = cameraId
            if (index < 0) {
                index = 0
                explicitRequest = false
            }
            // The loop picks the first back-facing camera. If there is none, index stays 0.
            if (!explicitRequest) {
                for (requestedCameraId in 0 until numberOfCameras) {
                    val cameraInfo = Camera.CameraInfo()
                    Camera.getCameraInfo(requestedCameraId, cameraInfo)
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        index = requestedCameraId
                        break
                    }
                }
            }

            // With 2 cameras, a request for 5 is explicit and 5 >= 2, so the result is -1. A
            // request for -1, where camera 1 is the only back-facing one, gives 1.
            return when {
                index < numberOfCameras -> index
                explicitRequest -> -1
                else -> 0
            }
        }

        /**
         * The class is loaded by name, and a missing class becomes IllegalArgumentException with
         * the original cause. The cast is unchecked, so whether the class really is a GlideModule
         * is settled only after printErrorTrace builds an instance.
         */
        fun instantiateGlideModule(className: String?) {
            try {
                @Suppress("UNCHECKED_CAST")
                val clazz = Class.forName(className) as Class<GlideModule>
                printErrorTrace(clazz)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
        }

        /**
         * The class needs a declared no-argument constructor. Each reflective failure goes to
         * handleError, which throws, so this method either returns normally or throws
         * RuntimeException.
         */
        private fun printErrorTrace(cls: Class<GlideModule>) {
            try {
                val cons = cls.getDeclaredConstructor()
                val module = cons.newInstance()
                if (module !is GlideModule)
                    throw RuntimeException("Expected instanceof GlideModule, but found: $module")

            } catch (e: InstantiationException) {
                handleError(cls, e)

            } catch (e: IllegalAccessException) {
                handleError(cls, e)

            } catch (e: NoSuchMethodException) {
                handleError(cls, e)

            } catch (e: InvocationTargetException) {
                handleError(cls, e)

            }
        }

        /**
         * It always throws, naming the class and keeping the reflective exception as the cause.
         */
        fun handleError(cls: Class<*>, e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $cls", e)
        }

        /**
         * The movement method is installed first. A null onUrlClick becomes an empty lambda, so
         * AppLinkMovementMethod always gets a callback. Matches are case-insensitive and get
         * successLink as their scheme prefix. linkColor is read as a color resource id through
         * context.getColor.
         */
        fun TextView.setLinkifyWithColor(predefinedString: String, successLink: String, @ColorRes linkColor: Int,
                                         onUrlClick: (() -> Unit)?) {
            movementMethod = AppLinkMovementMethod(successLink, onUrlClick ?: {})
            Linkify.addLinks(this, Pattern.compile(predefinedString, Pattern.CASE_INSENSITIVE), successLink, null, null, null)
            setLinkTextColor(context.getColor(linkColor))

        }

        /**
         * post queues the HtmlTextTask on the view's message queue, so it runs on the UI thread
         * after the current work, not during this call.
         */
        fun TextView.postColoredText(colorString: String, enableClick: Boolean = true, isHtml: Boolean = false) {
            post(HtmlTextTask(enableClick, this, isHtml, colorString))
        }

        // Adds n to the requested amount, capped at Long.MAX_VALUE.
        fun addCapped(requested: AtomicLong, n: Long) {
            // This is a compare-and-set retry loop. If another thread changes the value between
            // get and compareAndSet, the loop reads again and retries.
            while (true) {
                val r: Long = requested.get()
                // Long.MAX_VALUE means unbounded, so it is never increased.
                if (r == Long.MAX_VALUE) {
                    return
                }
                var u = r + n
                // An overflowing sum wraps to a negative number and is clamped. For example, r =
                // Long.MAX_VALUE - 1 and n = 5 stores Long.MAX_VALUE.
                if (u < 0) {
                    u = Long.MAX_VALUE
                }
                if (requested.compareAndSet(r, u)) {
                    return
                }

            }
        }

        // Subtracts n from the requested amount; an overdraft is reported and clamped to zero.
        fun subtractCapped(requested: AtomicLong, n: Long) {
            while (true) {
                val r = requested.get()
                // An unbounded counter is not reduced by what is produced.
                if (r == Long.MAX_VALUE) {
                    return
                }
                var u = r - n
                // For r = 3 and n = 5, u becomes -2. The global handler gets "More produced than
                // requested: -2", and 0 is stored.
                if (u < 0) {
                    io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(IllegalStateException("More produced than requested: $u"))
                    u = 0
                }
                if (requested.compareAndSet(r, u)) {
                    return
                }

            }
        }

        @JvmStatic fun getDrawable(res: Resources, id: Int): Drawable = getDrawableCompat(res, id)

        @JvmStatic fun getColor(res: Resources, id: Int): Int = getColorCompat(res, id)
        @JvmStatic fun resolveColor(res: Resources, id: Int): Int = getColorCompat(res, id)
        @JvmName("colorToHexOf") fun colorToHex(res: Resources, @ColorRes id: Int): String = res.colorToHex(id)
        /**
         * Only colorString and enableClick are passed on, so isHtml keeps its default of false.
         */
        @JvmName("postColoredTextOf") fun postColoredText(view: TextView, colorString: String, enableClick: Boolean, mask: Int = 0) = view.postColoredText(colorString, enableClick)
        @JvmName("performEndIconClickOf") fun performEndIconClick(layout: TextInputLayout) = layout.performEndIconClick()
        @JvmStatic fun applyInputStyle(layout: TextInputLayout) = performEndIconClick(layout)
        /**
         * Only the low 24 bits are kept, as six upper-case hex digits, so 0xFF336699 becomes
         * "#336699". colorToHex gives lower-case digits instead.
         */
        @JvmStatic fun applyColor(view: TextView, color: Int, enableClick: Boolean, mask: Int) = postColoredText(view, String.format("#%06X", 0xFFFFFF and color), enableClick, mask)
        /**
         * This calls the extension directly, so the view's text is not replaced and text is used
         * as a regex without quoting.
         */
        fun generateUrlSpan(view: TextView, text: String, scheme: String, @ColorRes color: Int, action: () -> Any?) = view.setLinkifyWithColor(text, scheme, color) { action() }
        /**
         * The result is the language of the first application locale, or "zh_TW" when that lookup
         * gives null.
         */
        fun getCurrentLanguage(activity: android.app.Activity): String = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().get(0)?.language ?: "zh_TW"
        /**
         * The listener is called with the same view whose text holds the link.
         */
        fun setClickableLink(view: TextView, text: String, scheme: String, color: Int, listener: android.view.View.OnClickListener) =
            setLinkifyWithColor(view, text, scheme, color) { listener.onClick(view) }
    }

    abstract fun flushBuffer()

    abstract fun encodeUtf8(input: String, out: ByteArray, offset: Int, byteCount: Int): Int

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeString(inBytes: ByteArray, offset: Int, byteCount: Int): String
}
