package strings

import app.strings.ConfigStrings

/**
 * Returns the string that ConfigStrings.decode gives for an id.
 */
object StringVault {
    @JvmStatic
    fun get(id: Long): String = ConfigStrings.decode(id)
}
