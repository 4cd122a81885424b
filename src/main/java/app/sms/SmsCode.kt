package app.sms

/** The one-time code that a verification SMS carries: its first run of six digits. */
object SmsCode {
    private val CODE = Regex("(?<!\\d)\\d{6}(?!\\d)")

    @JvmStatic
    fun oneTimeCode(message: String?): String = message?.let { CODE.find(it)?.value } ?: ""
}
