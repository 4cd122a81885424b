/*
 * Turns a null provided value into a NullPointerException and passes any other value through
 * unchanged.
 */
package di

object Providers {
    @JvmStatic
    fun <T> checkProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
