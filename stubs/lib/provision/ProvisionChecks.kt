// Stand-in for Dagger's Preconditions.checkNotNullFromProvides: a provided value must not be null.
package provision

object ProvisionChecks {
    @JvmStatic
    fun <T> checkProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
