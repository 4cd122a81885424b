/*
 * Gathers helpers for transitions, network responses, Firebase lookup and small data checks.
 * createTranslationAnimator starts a view where a previous transition left it and returns a path
 * animator, or null when no movement is needed. decodeBitmap and handleServerError fill ANResponse
 * and ANError from an okhttp response body. Other helpers look up the Firebase dynamic-links
 * component, load an emoji set by reflection, switch a setting screen's edit mode, test include
 * and exclude lists, build Jackson ignore checkers, compare byte prefixes and close streams.
 * Subclasses supply applyTo.
 */
package app.event

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.transition.TransitionValues
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.leanback.transition.FadeAndShortSlide
import app.agreement.ServiceContentView
import com.androidnetworking.error.ANError
import com.fasterxml.jackson.databind.util.IgnorePropertiesUtil
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.MyServiceSettingActivity
import okhttp3.Response
import java.io.Closeable
import java.io.IOException
import java.io.Serializable
import java.util.Collections

abstract class ResourceUtils {
    companion object{
        /**
         * A saved position under R.id.transitionPosition replaces the given start translation. The
         * view jumps to the start translation before the animator is built.
         */
        fun createTranslationAnimator(
            view: View, values:
            TransitionValues,
            viewPosX: Int, viewPosY: Int, translationX: Float, translationY: Float,
            endX: Float, endY: Float, decelerate: DecelerateInterpolator,
            transition: FadeAndShortSlide)
                : ObjectAnimator?{
            var animX: Float = translationX
            var animY: Float = translationY
            val x = view.getTranslationX()
            val y = view.getTranslationY()
            val startPosition = values.view
                .getTag(R.id.transitionPosition) as IntArray?
            if (startPosition != null) {
                // The start translation is the saved position minus the view's position plus its
                // current translation. For example, 120 - 100 + 0 = 20.
                animX = startPosition[0] - viewPosX + x
                animY = startPosition[1] - viewPosY + y
            }
            // For that example, terminalX = round(20 - 0) + 100 = 120, which is handed to the
            // listener.
            val terminalX = Math.round(animX - x) + viewPosX
            val terminalY = Math.round(animY - y) + viewPosY
            view.setTranslationX(animX)
            view.setTranslationY(animY)
            // If the start already equals the end, no animator is made, and null is returned.
            if (animX == endX && animY == endY) {
                return null
            }
            val path = Path()
            path.moveTo(animX, animY)
            path.lineTo(endX, endY)
            val animator = ObjectAnimator.ofFloat<View>(
                view, View.TRANSLATION_X,
                View.TRANSLATION_Y, path)
            // One listener is registered on the transition and on the animator for end and pause
            // events.
            val listener = androidx.leanback.transition.TranslationPositionListener(
                view, values.view, terminalX, terminalY,
                x, y
            )
            transition.addListener(listener)
            animator.addListener(listener)
            animator.addPauseListener(listener)
            animator.setInterpolator(decelerate)
            return animator
        }

        fun decodeBitmap(
            response: Response
        ): com.androidnetworking.common.ANResponse<Bitmap> {
            // If reading fails, the buffer stays empty, decoding returns null, and an error
            // response with code 0 and "parseError" results.
            val options = BitmapFactory.Options()
            var buffer = ByteArray(0)
            try {
                buffer = response.body!!.source().readByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            var bitmap: Bitmap? = null
            // With inPreferredConfig set to null, BitmapFactory chooses the pixel config.
            options.inPreferredConfig = null
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.size, options)

            return if (bitmap == null) {
                val error = ANError(response)
                error.setErrorCode(0)
                error.setErrorDetail("parseError")
                com.androidnetworking.common.ANResponse<Bitmap>(error)
            } else {
                com.androidnetworking.common.ANResponse<Bitmap>(bitmap)
            }
        }

        @JvmStatic
        fun getComponentInstance(): com.google.firebase.dynamiclinks.DynamicLinksEntry {
            val cls = com.google.firebase.dynamiclinks.DynamicLinksEntry::class.java
            // The same class monitor is taken twice. Java monitors are reentrant, so the inner
            // block cannot deadlock. FirebaseApp.getInstance throws IllegalStateException if the
            // default app is not initialized.
            synchronized(cls) {
                val app = com.google.firebase.FirebaseApp.getInstance()
                synchronized(cls) {
                    return app.get(cls) as com.google.firebase.dynamiclinks.DynamicLinksEntry
                }
            }
        }

        fun handleServerError(
            error: ANError,
            request: com.androidnetworking.common.ANRequest<*>,
            errorCode: Int
        ) {
            try {
                if (error.response != null &&
                    error.response.body != null &&
                    error.response.body!!.source() != null) {
                    // The whole body is copied into an okio Buffer and read as UTF-8, which
                    // consumes the response source.
                    val source1 = error.response.body!!.source()
                    val source2 = source1
                    val bufferedByte = okio.Buffer()
                    bufferedByte.writeAll(source2)
                    val errorBody = bufferedByte.readUtf8()

                    error.setErrorBody(errorBody)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any failure while reading is printed, and the error body stays unset. The code and
            // detail are set on every path.
            error.setErrorCode(errorCode)
            error.setErrorDetail("responseFromServerError")
        }

        fun toLongArray(collection: Serializable?): LongArray? {
            // An IntArray is widened element by element into a new array. A LongArray is returned
            // as the same instance, and any other input, null included, gives null.
            if (collection is IntArray) {
                val myArray = LongArray(collection.size)
                for ((index, values) in collection.withIndex()) {
                    myArray[index] = values.toLong()
                }
                return myArray
            }

            if (collection is LongArray) {
                return collection
            }
            return null
        }

        fun emojiSet(): Set<Any> {
            return try {
                // The platform class is found by name. Any Throwable, such as a missing class or
                // method, gives an empty set.
                val c = Class.forName("android.text.EmojiConsistency")
                val m = c.getMethod("getEmojiConsistencySet")
                val out = m.invoke(null)
                if (out == null) {
                    Collections.emptySet()
                } else {
                    // ensure we don't cause CCE
                    for (i in out as Set<Any>) {
                        if (i !is IntArray) return Collections.emptySet()
                    }
                    out
                }
            } catch (t: Throwable) {
                Collections.emptySet()
            }
        }

        fun ServiceContentView.updateSettingState(state: Boolean) {
            // A receiver that is not a MyServiceSettingActivity throws ClassCastException.
            // locationChecked is reset before the new state is emitted.
            val activity = this as MyServiceSettingActivity
            activity.isEditing = state
            activity.locationChecked = false
            activity.editModeSubject.onNext(state)
        }

        fun matchesFilter(
            value: String?, includes: Collection<String?>?,
            excludes: Collection<String?>?
        ): Boolean {
            // With both lists null, the result is false. With both present, a value in both
            // passes: "a" with includes ["a"] and excludes ["a"] gives true.
            var result = false
            if (includes != null || excludes != null) {
                result = if (excludes == null) {
                    includes!!.contains(value)
                } else if (includes == null) {
                    !excludes.contains(value)
                } else {
                    !excludes.contains(value) || includes.contains(value)
                }
            }
            return result
        }

        fun createIgnoreChecker(ignoredList: Set<String?>?, includableList: Set<String?>?): IgnorePropertiesUtil.Checker? {
            // null means there is nothing to filter: no include list and no ignored names. A
            // non-null but empty include list still builds a checker.
            return if (includableList == null && (ignoredList == null || ignoredList.isEmpty())) {
                null
            } else IgnorePropertiesUtil.Checker.construct(ignoredList, includableList)
        }

        fun startsWithBytes(bytes: ByteArray, prefix: ByteArray?): Boolean {
            // A null prefix never matches. An empty prefix always matches, because the loop does
            // not run.
            if (prefix == null) {
                return false
            }
            if (bytes.size < prefix.size) {
                return false
            }
            for (i in prefix.indices) {
                if (bytes[i] != prefix[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic fun closeQuietly(vararg closeables: Closeable?) {
            // Null entries are skipped, and an IOException from one close does not stop the
            // others. Exceptions other than IOException still propagate.
            for (c in closeables) {
                try {
                    c?.close()
                } catch (ignored: IOException) {
                }
            }
        }

        fun getColor(resources: android.content.res.Resources, id: Int): Int = androidx.core.content.res.ResourcesCompat.getColor(resources, id, null)
        /**
         * Unlike the extension, this overload does not reset locationChecked.
         */
        fun updateSettingState(activity: MyServiceSettingActivity, canGoBack: Boolean) { activity.isEditing = canGoBack; activity.editModeSubject.onNext(canGoBack) }
        /**
         * It delegates to ui.theme.ResourceUtils, a different class from this one.
         */
        @JvmStatic fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = ui.theme.ResourceUtils.compareNullable(a, b)
    }

    abstract fun applyTo(x: Float, y: Float, target: com.airbnb.lottie.value.FrameInfoFields)
}
