/*
 * Provides blank-text checks for Java callers.
 */
package core

object TextChecks {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /**
     * Null counts as invalid, and so does text made only of whitespace, such as "  ".
     */
    @JvmStatic fun isValid(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
