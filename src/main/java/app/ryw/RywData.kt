/*
 * Pairs an rywToken with a nullable rywDelay.
 */
package app.ryw

data class RywData(
    val rywToken: String,
    val rywDelay: Long?
)
