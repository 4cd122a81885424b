package service

object InputValidator {
    /** A mansion code is a non-empty run of letters and digits. */
    @JvmStatic fun isValidMansionCode(code: String): Boolean = code.isNotEmpty() && code.all { it.isLetterOrDigit() }
}
