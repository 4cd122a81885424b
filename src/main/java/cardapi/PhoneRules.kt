/*
 * Accepts only ten-digit numbers starting with 09, like 0912345678.
 */
package cardapi

object PhoneRules {
    private val MOBILE = Regex("^09\\d{8}$")

    @JvmStatic
    fun isValid(phone: String): Boolean = MOBILE.matches(phone)
}
