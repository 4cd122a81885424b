/*
 * An account string is valid when DateValidator.validatePhone accepts it.
 */
package account

import app.biometric.DateValidator

object AccountRules {
    @JvmStatic fun isValid(account: String): Boolean = DateValidator.validatePhone(account)
}
