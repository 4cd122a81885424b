/*
 * checkProvided returns a non-null value or throws; requireProvided is the same check under
 * another name.
 */
package checks

object ProvisionChecks {
    @JvmStatic
    fun <T> checkProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    @JvmStatic
    fun <T> requireProvided(value: T?): T = checkProvided(value)
}
