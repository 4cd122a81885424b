/*
 * Routes a value handed to a ResultConsumer by an integer index that is fixed when the instance is
 * built. Ready-made instances are exposed as static companion fields for Java callers. Index 0
 * takes a PayTaipeiResponse and index 1 takes a Throwable, and both drop the value; any other
 * index prints the Throwable's stack trace.
 */
package app.bill

import functional.ResultConsumer
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse

class ErrorConsumer(@JvmField val index: Int) : ResultConsumer {

    // Kinds 0 and 1 accept their value and ignore it; every other kind prints the error.
    override fun accept(obj: Any) {
        when (index) {
            // The cast still runs, so a value that is not a PayTaipeiResponse throws
            // ClassCastException here; in the same way, every other branch fails on a value that
            // is not a Throwable.
            0 -> obj as PayTaipeiResponse<*>
            1 -> obj as Throwable
            2 -> (obj as Throwable).printStackTrace()
            3 -> (obj as Throwable).printStackTrace()
            4 -> (obj as Throwable).printStackTrace()
            5 -> (obj as Throwable).printStackTrace()
            6 -> (obj as Throwable).printStackTrace()
            7 -> (obj as Throwable).printStackTrace()
            else -> (obj as Throwable).printStackTrace()
        }
    }

    companion object {
        @JvmField
        val IGNORE_RESPONSE = ErrorConsumer(0)

        @JvmField
        val IGNORE_ERROR = ErrorConsumer(1)

        @JvmField
        val PRINT_ERROR_2 = ErrorConsumer(2)

        @JvmField
        val PRINT_ERROR_3 = ErrorConsumer(3)

        @JvmField
        val PRINT_ERROR_4 = ErrorConsumer(4)

        @JvmField
        val PRINT_ERROR_5 = ErrorConsumer(5)

        @JvmField
        val PRINT_ERROR_6 = ErrorConsumer(6)

        @JvmField
        val PRINT_ERROR_7 = ErrorConsumer(7)

        @JvmField
        val PRINT_ERROR_8 = ErrorConsumer(8)
        /**
         * These reuse indices 2 to 7, so each acts exactly like the PRINT_ERROR instance with the
         * same index, though each is a separate object.
         */
        @JvmField val errorPrinterD = ErrorConsumer(2)
        @JvmField val errorPrinterE = ErrorConsumer(3)
        @JvmField val errorPrinterF = ErrorConsumer(4)
        @JvmField val resultError = ErrorConsumer(5)
        @JvmField val parkingListError = ErrorConsumer(6)
        @JvmField val waterListError = ErrorConsumer(7)
    }
}
