package gov.alvavo.card.adapter

/** Kinds of the fields a scanned payment code shows; [viewType] picks the row layout. */
enum class QRCodeFieldType(val typeName: String, val viewType: Int) {
    TEXT("text", 0),
    CREDIT_CARD_INFO("creditCardInfo", 1),
    QR_TRANSFER("qrTransfer", 2)
}
