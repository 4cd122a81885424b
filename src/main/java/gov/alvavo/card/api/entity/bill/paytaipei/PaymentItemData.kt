/*
 * Carries a payment item id plus three text parameters, a sequence number and a query type under
 * Gson JSON keys; omitted constructor arguments default to empty strings, 0 and 1.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

data class PaymentItemData(
    @SerializedName("itemId")
    val itemId: Int,

    @SerializedName("parameter1")
    val parameter1: String = "",

    @SerializedName("parameter2")
    val parameter2: String = "",

    @SerializedName("parameter3")
    val parameter3: String = "",

    @SerializedName("sequenceNo")
    val sequenceNo: Int = 0,

    @SerializedName("queryType")
    val queryType: Int = 1
)
