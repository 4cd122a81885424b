/*
 * Gson model of a response that pairs a return code and message with a Content payload.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class PaymentItemReferenceData(
    @SerializedName(value = "retCode")
    val retCode: String = "",
    @SerializedName(value = "retMsg")
    val retMsg: String = "",
    @SerializedName(value = "content")
    val content: Content = Content(),
)
