/*
 * Phone number check that delegates to DateValidator's phone validation and can be called
 * statically from Java.
 */
package app.data

import app.biometric.DateValidator

object PhoneValidator {
    @JvmStatic fun isValid(phone: String): Boolean = DateValidator.validatePhone(phone)
}
