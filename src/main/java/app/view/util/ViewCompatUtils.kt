/*
 * Holds static helpers for view code: focus-search geometry for directions 17 (left), 33 (up), 66
 * (right) and 130 (down), argument checks that throw, a centered aspect-ratio crop, animator
 * padding, a whole-file reader and rounding helpers. Each focus helper compares a source rect with
 * a candidate along one direction and throws IllegalArgumentException for any other code. The
 * instance methods set transition alpha and visibility and fall back when the platform lacks them.
 * Their support flag and reflected field live in the companion, so one lookup serves every
 * instance.
 */
package app.view.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Rect
import android.util.Log
import android.view.View
import app.io.ExposedByteArrayStream
import app.media.geometry.AspectRatio
import app.media.geometry.Size
import cache.PrimaryCache
import cache.SecondaryCache
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import kotlin.math.abs
import kotlin.math.max

abstract class ViewCompatUtils {

    companion object {
        /**
         * Starts true and is cleared for good on the first NoSuchMethodError. After that, both
         * alpha methods use plain alpha.
         */
        var isTransitionAlphaSupported = true

        /**
         * Holds the reflected View.mViewFlags field, or null if lookup failed. sViewFlagFetched
         * records that the lookup was tried, so it runs only once even on failure.
         */
        var sViewFlagField: Field? = null
        var sViewFlagFetched = false

        @Volatile
        var primaryCache: PrimaryCache? = null

        @Volatile
        var secondaryCache: SecondaryCache? = null

        // True when rect1 lies in the source's beam and rect2 does not, and rect1 is the closer choice.
        fun isBetterCandidate(
            direction: Int,
            source: Rect,
            rect1: Rect,
            rect2: Rect
        ): Boolean {
            val rect1InBeam = beamsOverlap(direction, source, rect1)
            val rect2InBeam = beamsOverlap(direction, source, rect2)
            // If both rects or neither lie in the beam, the result is false.
            if (rect2InBeam || !rect1InBeam) {
                return false
            }
            val rect2InDirection = when (direction) {
                17 -> source.left >= rect2.right
                33 -> source.top >= rect2.bottom
                66 -> source.right <= rect2.left
                130 -> source.bottom <= rect2.top
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // A rect2 that is not wholly past the source's edge loses to the in-beam rect1. For
            // left and right, rect1 also wins whenever this point is reached.
            if (!rect2InDirection) {
                return true
            }
            if (direction == 17 || direction == 66) {
                return true
            }
            // For up and down, rect1 wins only if its gap is below rect2's far-edge distance,
            // floored at 1. Example for 33: source.top=100, rect1.bottom=90 gives a gap of 10, and
            // rect2.top=50 gives 50, so the result is true.
            val farEdgeDistance = when (direction) {
                17 -> source.left - rect2.left
                33 -> source.top - rect2.top
                66 -> rect2.right - source.right
                130 -> rect2.bottom - source.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return getGapInDirection(direction, source, rect1) < max(1, farEdgeDistance)
        }

        fun beamsOverlap(
            direction: Int,
            source: Rect,
            dest: Rect
        ): Boolean {
            // Left and right test vertical overlap, while up and down test horizontal overlap.
            // Edges are inclusive, so with 17, a source spanning top 0 to bottom 10 and a dest
            // spanning 10 to 20 count as overlapping.
            return when (direction) {
                17, 66 -> dest.bottom >= source.top && dest.top <= source.bottom
                33, 130 -> dest.right >= source.left && dest.left <= source.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        fun checkArgument(
            message: String,
            condition: Boolean
        ) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        fun checkNonNegative(value: Int) {
            if (value < 0)
                throw IllegalArgumentException()
        }

        fun checkNotNull(
            reference: Any?,
            errorMessage: String
        ) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        // Centered crop of the given size that matches the requested aspect ratio.
        fun computeCrop(size: Size, aspectRatio: AspectRatio): Rect {
            var width = size.width
            var height = size.height
            // Ratios within 0.0005 of each other count as equal, and the full frame is returned.
            if (abs(aspectRatio.toFloat() - AspectRatio.of(size.width, size.height).toFloat()) <= 0.0005f) {
                return Rect(0, 0, width, height)
            }
            var left = 0
            val top: Int
            // When the frame is wider than requested, the full height is kept and equal strips are
            // trimmed from both sides. Example: 1920x1080 with a ratio whose toFloat() is 1.3333
            // gives croppedWidth=1440 and left=240, so the result is Rect(240, 0, 1680, 1080).
            if (AspectRatio.of(width, height).toFloat() > aspectRatio.toFloat()) {
                val croppedWidth = Math.round(aspectRatio.toFloat() * height)
                left = Math.round((width - croppedWidth) / 2.0f)
                width = croppedWidth
                top = 0
            } else {
                // When the frame is taller or equal, the width is kept. Example: 1080x1920 with
                // ratio 0.75 gives croppedHeight=1440 and top=240, so the result is Rect(0, 240,
                // 1080, 1680).
                val croppedHeight = Math.round(width / aspectRatio.toFloat())
                top = Math.round((height - croppedHeight) / 2.0f)
                height = croppedHeight
            }
            return Rect(left, top, width + left, height + top)
        }

        fun isCandidate(
            direction: Int,
            source: Rect,
            dest: Rect
        ): Boolean {
            // Tests whether dest lies further along the direction than source. Example for 17: a
            // source spanning 100..200 and a dest spanning 50..150 gives true. A dest spanning
            // 50..250 gives false, because its right edge is beyond the source's.
            return when (direction) {
                17 -> ((source.right > dest.right || source.left >= dest.right) && source.left > dest.left)
                33 -> ((source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top)
                66 -> ((source.left < dest.left || source.right <= dest.left) && source.right < dest.right)
                130 -> ((source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom)
                else -> throw java.lang.IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        fun getGapInDirection(direction: Int, rect1: Rect, rect2: Rect): Int {
            // Measures from rect1's leading edge to rect2's facing edge and clamps at 0, so
            // overlapping rects give 0. Example for 66: rect1.right=100 with rect2.left=130 gives
            // 30, and with rect2.left=80 it gives 0.
            return max(
                0, when (direction) {
                    17 -> rect1.left - rect2.right
                    33 -> rect1.top - rect2.bottom
                    66 -> rect2.left - rect1.right
                    130 -> rect2.top - rect1.bottom
                    else -> throw java.lang.IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
            )
        }

        fun getBeamDistance(
            direction: Int,
            rect1: Rect,
            rect2: Rect
        ): Int {
            // Measures the offset between centers across the direction of travel, using integer
            // halves. Example for 33: centers at 0+100/2=50 and 60+20/2=70 give 20.
            return when (direction) {
                33, 130 -> abs(
                    (rect1.left + (rect1.width() / 2)) - (rect2.left + (rect2.width() / 2))
                )

                17, 66 -> abs(
                    (rect1.top + (rect1.height() / 2)) - (rect2.top + (rect2.height() / 2))
                )

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // Adds a leading empty animator so the set lasts as long as its longest animator.
        fun playTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            var totalDuration = 0L
            for (i in 0 until size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                // Each animator ends at its start delay plus its duration. Example: durations 300
                // and 200 with delays 0 and 250 give a padding of 450.
                totalDuration = max(totalDuration, animator.duration + startDelay)
            }
            val padding: Animator = ValueAnimator.ofInt(0, 0)
            padding.duration = totalDuration
            // Changes the caller's list by inserting the padding at index 0.
            animators.add(0, padding)
            animatorSet.playTogether(animators)
        }

        @Throws(IOException::class)
        fun readBytes(
            f: File
        ): ByteArray {
            f.inputStream().use { inputStream ->
                val size = f.length()
                // A size beyond Int.MAX_VALUE cannot fit in one array, so this throws before
                // allocating.
                if (size > Int.MAX_VALUE) throw OutOfMemoryError(
                    "File $f is too big (" +
                            size + " bytes) to fit in memory."
                )
                var remaining = size.toInt()
                var r = ByteArray(remaining)
                var position = 0
                // read may return fewer bytes than asked, so the loop continues until the array is
                // full or the stream ends.
                while (remaining > 0) {
                    val read = inputStream.read(r, position, remaining)
                    if (read < 0) break
                    remaining -= read
                    position += read
                }
                // The stream ended early, so the array is trimmed to what was read. Example: a
                // length of 100 with only 60 bytes read gives a 60-byte array.
                if (remaining > 0) r = r.copyOf(position)
                else {
                    // The array is full, so a one-byte probe checks whether the file grew after
                    // length() was taken. Any extra bytes are collected and appended.
                    val single = inputStream.read()
                    if (single != -1) {
                        val outputStream = ExposedByteArrayStream(DEFAULT_BUFFER_SIZE + 1)
                        outputStream.write(single)
                        inputStream.copyTo(outputStream)
                        val newSize = size + outputStream.size()
                        if (newSize > Int.MAX_VALUE) {
                            throw OutOfMemoryError("File $f is too big to fit in memory.")
                        }
                        val b = outputStream.buffer
                        r = r.copyOf(newSize.toInt())
                        // Only the first size() bytes of buffer are copied, placed right after the
                        // bytes already read. Example: 100 bytes plus 20 extra give a 120-byte
                        // result.
                        b.copyInto(r, position, 0, outputStream.size())
                    }
                }
                return r
            }
        }

        fun roundDoubleToInt(
            from: Double
        ): Int {
            // NaN throws. Values beyond the Int range clamp to its bounds, and the rest go through
            // Math.round, so 3e10 gives Int.MAX_VALUE, 2.5 gives 3 and -2.5 gives -2.
            if (from.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (from > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (from < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                Math.round(from).toInt()
            }
        }

        fun roundFloatToInt(
            from: Float
        ): Int {
            if (from.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Float already returns an Int saturated at the Int bounds, so only
            // NaN needs its own check.
            return Math.round(from)
        }

        // Maps a zero-based ordinal to its value in {1, 2, 3}, defaulting to 1.
        fun findMatchingValue(
            orientation: Int
        ): Int {
            // Example: 0 gives 1 and 2 gives 3. Any ordinal outside 0..2, such as 5 or -1, falls
            // through to 1, the same as 0.
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value - 1 == orientation) {
                    return value
                }
            }
            return 1
        }
    }

    /**
     * Prefers transitionAlpha. A NoSuchMethodError clears the shared flag, so this method and
     * setTransitionAlpha use plain alpha from then on.
     */
    open fun getTransitionAlpha(view: View): Float {
        if (isTransitionAlphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                isTransitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    open fun setTransitionAlpha(
        view: View,
        alpha: Float
    ) {
        if (isTransitionAlphaSupported) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                isTransitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    open fun setTransitionVisibility(view: View, visibility: Int) {
        // The lookup runs once. A missing field is only logged, the fetched flag is still set, and
        // later calls then do nothing.
        if (!sViewFlagFetched) {
            try {
                sViewFlagField = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            sViewFlagFetched = true
        }
        if (sViewFlagField != null) {
            try {
                val flags = sViewFlagField!!.getInt(view)
                // Clears the bits in 0x0C and ORs in visibility, writing the field directly rather
                // than through a setter. An IllegalAccessException leaves the view unchanged.
                sViewFlagField!!.setInt(
                    view, flags and 0x0000000C.inv()
                            or visibility
                )
            } catch (ignored: IllegalAccessException) {
            }
        }
    }
}
