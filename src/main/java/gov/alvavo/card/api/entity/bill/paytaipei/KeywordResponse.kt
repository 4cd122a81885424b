/*
 * Gson response listing SearchPaymentResponseData entries under paymentItems, empty by default.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

data class KeywordResponse(
    @SerializedName("paymentItems")
    val paymentItems: List<SearchPaymentResponseData> = ArrayList()
)
