/*
 * Returns the value or throws NullPointerException with a fixed provider message.
 */
package checks

object NullChecks {
    @JvmStatic
    fun <T> requireProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
