/*
 * Fronts the DateValidator checks and Android's email pattern; an account passes as a phone number
 * or through DateValidator.isValid.
 */
package common

import app.biometric.DateValidator
import java.util.regex.Pattern

object Validators {
    @JvmField val EMAIL_PATTERN: Pattern = android.util.Patterns.EMAIL_ADDRESS

    @JvmStatic fun isValidIdNumber(id: String?) = DateValidator.isValidIdNumber(id)

    @JvmStatic fun isValidAccount(account: String?) = DateValidator.validatePhone(account) || DateValidator.isValid(account)
}
