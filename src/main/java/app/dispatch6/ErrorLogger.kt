/*
 * Supplies shared consumers that either drop a value or print it as a Throwable's stack trace,
 * chosen by kind. Kinds 5, 8, 9 and any kind from 11 up print; kinds 0–4, 6, 7 and 10 ignore the
 * value.
 */
package app.dispatch6

import functional.ResultConsumer

/**
 * Consumer that either ignores its value or prints it as a [Throwable], depending on [kind].
 */
class ErrorLogger(
    @JvmField val kind: Int,
) : ResultConsumer {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            // Printing kinds cast value to Throwable, so a null or non-Throwable value throws
            // instead of printing.
            5 -> (value as Throwable).printStackTrace()
            6 -> {}
            7 -> {}
            8 -> (value as Throwable).printStackTrace()
            9 -> (value as Throwable).printStackTrace()
            10 -> {}
            else -> (value as Throwable).printStackTrace()
        }
    }

    companion object {
        @JvmField val logFirstError: ErrorLogger = ErrorLogger(0)
        @JvmField val logSecondError: ErrorLogger = ErrorLogger(1)
        @JvmField val logThirdError: ErrorLogger = ErrorLogger(2)
        @JvmField val logFourthError: ErrorLogger = ErrorLogger(3)
        @JvmField val logFifthError: ErrorLogger = ErrorLogger(4)
        @JvmField val logSixthError: ErrorLogger = ErrorLogger(5)
        @JvmField val logSeventhError: ErrorLogger = ErrorLogger(6)
        @JvmField val logEighthError: ErrorLogger = ErrorLogger(7)
        @JvmField val logNinthError: ErrorLogger = ErrorLogger(8)
        @JvmField val logTenthError: ErrorLogger = ErrorLogger(9)
        @JvmField val logEleventhError: ErrorLogger = ErrorLogger(10)
        /**
         * ignoreResponse and INSTANCE are two separate objects with the same kind 11, so both
         * print stack traces.
         */
        @JvmField val ignoreResponse: ErrorLogger = ErrorLogger(11)
        @JvmField val INSTANCE: ErrorLogger = ErrorLogger(11)
    }
}
