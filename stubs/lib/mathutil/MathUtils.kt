// Stand-in for a math helper: rounds a double to the nearest int.
package mathutil

object MathUtils {
    @JvmStatic
    fun roundDoubleToInt(value: Double): Int = Math.round(value).toInt()
}
