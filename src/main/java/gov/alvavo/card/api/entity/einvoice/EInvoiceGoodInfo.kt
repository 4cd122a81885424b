package gov.alvavo.card.api.entity.einvoice

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, and price and qty stay strings while amount is an Int.
 */
data class EInvoiceGoodInfo(
    @b_2("amount")
    val amount: Int = 0,
    @b_2("price")
    val price: String = "",
    @b_2("qty")
    val qty: String = "",
    @b_2("rowNum")
    val rowNum: Int = 0,
    @b_2("name")
    val name: String = ""
)
