/*
 * Accepts text only when it is non-null and holds a non-whitespace character.
 */
package common

object ValidationUtils {
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}
