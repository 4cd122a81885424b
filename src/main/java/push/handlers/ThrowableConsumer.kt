/*
 * Takes the errors that subscribers report, such as the failing createCardInfoSingle calls in the
 * push handlers. The companion keeps shared preset instances, so callers reuse them instead of
 * building new ones.
 */
package push.handlers

import functional.ResultConsumer
import app.log.Logger2

// 種類 0 與 2 印出堆疊，其餘寫入日誌
class ThrowableConsumer(val kind: Int) : ResultConsumer {
    override fun accept(message: Any?) {
        when (kind) {
            // The cast expects a Throwable, so a null or other message throws here.
            0, 2 -> (message as Throwable).printStackTrace()
            else -> {
                val throwable = message as Throwable
                Logger2.error()
            }
        }
    }
    
    companion object {
        @JvmField
        val PRINT_STACK = ThrowableConsumer(0)
        @JvmField
        val REPORT = ThrowableConsumer(1)
        @JvmField
        val PRINT_STACK_FALLBACK = ThrowableConsumer(2)
        @JvmField
        val REPORT_FALLBACK = ThrowableConsumer(3)
        /**
         * Has the same kind as REPORT but is a separate object.
         */
        @JvmField
        val instance = ThrowableConsumer(1)
    }
}
