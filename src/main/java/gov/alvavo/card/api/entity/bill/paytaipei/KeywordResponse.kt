package gov.alvavo.card.api.entity.bill.paytaipei

import d5.SerializedName

/**
 * Defaults to an empty list when constructed without arguments.
 */
data class KeywordResponse(
    @SerializedName("paymentItems")
    val paymentItems: List<SearchPaymentResponseData> = ArrayList()
)
