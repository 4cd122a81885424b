/*
 * Returns a non-negative Int unchanged; a negative one throws IllegalArgumentException.
 */
package app.check

object ArgumentChecks {
    @JvmStatic
    fun checkNonNegative(value: Int): Int {
        require(value >= 0) { "value must be non-negative: $value" }
        return value
    }
}
