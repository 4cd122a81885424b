/*
 * Maps an integer status code to a payment state, and returns UNKNOWN when the code is null.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

/**
 * 繳款狀態
 */
enum class PaymentStatus {
    SUCCESS, FAILED,
    PROCESSING, UNKNOWN,

    /**
     * 已過期
     */
    OVERDUE,
    /**
     * 核銷失敗
     */
    WRITE_OFF_FAILED
    ;

    companion object{
        fun getStatus(value: Int?): PaymentStatus {
            if(value == null){
                return UNKNOWN
            }
            // Any code not listed here, such as -1 or 3, becomes FAILED rather than UNKNOWN.
            return when(value){
                0 ->PROCESSING
                1 -> SUCCESS
                -2 -> OVERDUE
                -4 -> WRITE_OFF_FAILED
                else -> FAILED
            }
        }
    }
}
