/*
 * A phone number must be exactly 09 plus eight digits, ten in all. An account is either such a
 * number or an address that EMAIL_PATTERN matches in full, and null fails both checks.
 */
package app.api

import java.util.regex.Pattern

object InputValidator {
    @JvmField
    val EMAIL_PATTERN: Pattern = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && Regex("09\\d{8}").matches(phone)

    @JvmStatic
    fun isValidAccount(account: String?): Boolean =
        account != null && (isValidPhone(account) || EMAIL_PATTERN.matcher(account).matches())

}
