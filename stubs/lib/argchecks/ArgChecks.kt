// Stand-in for Glide's Preconditions.checkNotNull(value, message): rejects a null argument with the given message.
package argchecks

object ArgChecks {
    @JvmStatic
    fun <T> requireArgument(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
