/*
 * w reports whether text starts with prefix, optionally ignoring case.
 */
package app.text

object StringPrefix {
    @JvmStatic
    fun w(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
