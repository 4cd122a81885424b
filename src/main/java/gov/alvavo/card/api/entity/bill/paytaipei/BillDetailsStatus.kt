/*
 * Turns raw integer status codes into bill outcome states.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

enum class BillDetailsStatus {
    SUCCESS,
    FAILED,
    PROCESSING,
    UNKNOWN,
    OVERDUE,
    WRITE_OFF_FAILED;

    companion object {
        /**
         * 0 or 1 give PROCESSING, 2 gives SUCCESS, -2 OVERDUE and -3 WRITE_OFF_FAILED; null gives
         * UNKNOWN, and any other value, such as the default -1, gives FAILED.
         */
        fun getStatus(integer: Int?): BillDetailsStatus {
            return when (integer) {
                0, 1 -> PROCESSING
                2 -> SUCCESS
                -2 -> OVERDUE
                -3 -> WRITE_OFF_FAILED
                else -> if (integer == null) {
                    UNKNOWN
                } else {
                    FAILED
                }
            }
        }
    }
}
