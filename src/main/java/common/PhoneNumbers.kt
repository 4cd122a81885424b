package common

/** A Taiwanese mobile number (09 and eight digits), as accounts are phone numbers or e-mail addresses. */
fun String.isPhoneNumber(): Boolean = matches(Regex("09\\d{8}"))
