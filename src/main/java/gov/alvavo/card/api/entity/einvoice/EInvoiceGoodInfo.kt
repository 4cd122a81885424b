/*
 * Holds one goods line of an e-invoice for Gson, each field bound to the JSON key of the same
 * name.
 */
package gov.alvavo.card.api.entity.einvoice

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to zero or empty; price and qty are strings, while amount and rowNum
 * are Int.
 */
data class EInvoiceGoodInfo(
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("price")
    val price: String = "",
    @SerializedName("qty")
    val qty: String = "",
    @SerializedName("rowNum")
    val rowNum: Int = 0,
    @SerializedName("name")
    val name: String = ""
)
