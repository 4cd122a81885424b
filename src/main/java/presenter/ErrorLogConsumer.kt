/*
 * Prints the stack trace of any error it receives; every kind does the same, so kind only tells
 * instances apart. The companion holds shared instances for kinds 0 to 5 as static fields for Java
 * callers.
 */
package presenter

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogConsumer(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when(kind) {
            0 -> {
                error.printStackTrace()
            }
            1 -> {
                error.printStackTrace()
            }
            2 -> {
                error.printStackTrace()
            }
            else -> {
                error.printStackTrace()
            }
        }
    }
    
    companion object {
        @JvmField
        val ERROR_LOG_0 = ErrorLogConsumer(0)
        @JvmField
        val ERROR_LOG_1 = ErrorLogConsumer(1)
        @JvmField
        val ERROR_LOG_2 = ErrorLogConsumer(2)
        @JvmField
        val ERROR_LOG_3 = ErrorLogConsumer(3)
        /**
         * Kinds 4 and 5 take the else branch.
         */
        @JvmField val ON_DETAILS_ERROR = ErrorLogConsumer(4)
        @JvmField val ON_MARK_READ_ERROR = ErrorLogConsumer(5)
    }
    
}
