/*
 * An odd mask forces true; otherwise anytime passes through unchanged.
 */
package app.galnovik.model

fun TimeData(mask: Int, anytime: Boolean) = TimeData(if (mask and 1 != 0) true else anytime)
