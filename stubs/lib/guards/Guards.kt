// Stand-in for a library's Preconditions.checkNotNull: rejects a null argument.
package guards

object Guards {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
