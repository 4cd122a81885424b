/*
 * Holds a payment outcome from JSON: an optional error message, the bill details and a numeric
 * status.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

data class PaymentResultData(
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("bills")
    val bills: List<BillDetails> = mutableListOf(),
    @SerializedName("status")
    val status: Int = -1
)
