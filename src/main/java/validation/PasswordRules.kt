/*
 * Exposes the digit, lowercase and uppercase patterns of PasswordPatterns as rules one, two and
 * three.
 */
package validation

import app.biometric.PasswordPatterns
import java.util.regex.Pattern

object PasswordRules {
    @JvmField val ruleOnePattern: Pattern = PasswordPatterns.digitPattern
    @JvmField val ruleTwoPattern: Pattern = PasswordPatterns.lowercasePattern
    @JvmField val ruleThreePattern: Pattern = PasswordPatterns.uppercasePattern
}
