package kh

import app.biometric.ErrorMessageStore

/** The server's error messages by status code (ErrorMessageStore). */
object ErrorCodeTable {
    @JvmField val messages = Messages()

    class Messages {
        fun lookup(code: String): String? = ErrorMessageStore.getErrorMessage(code)
    }
}
