package gov.alvavo.card.data

/** How a payment item is looked up; the code sums its flags: parameter 1, bill number 2, scanner 4. */
enum class QueryType(val code: Int) {
    PARAMETER(1),
    PAYMENT_NUMBER(2),
    PARAMETER_AND_CONSUME_NUMBER(3),
    QR_CODE_AND_BAR_CODE(4),
    PARAMETER_AND_QR_CODE_SCAN(5),
    CONSUME_NUMBER_AND_QR_CODE_SCAN(6),
    ALL(7),
    UNKNOWN(-1)
}
