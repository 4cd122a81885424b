/*
 * Rounds to the nearest int with ties going up, so 2.5 gives 3 and -2.5 gives -2; NaN throws.
 */
package numbers

import kotlin.math.roundToInt

object NumberUtils {
    @JvmStatic
    fun roundFloatToInt(value: Float): Int = value.roundToInt()
}
