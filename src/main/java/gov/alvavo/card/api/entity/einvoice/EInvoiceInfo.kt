package gov.alvavo.card.api.entity.einvoice

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only type is a var and has no b_2 key, so it can be set after construction; all other fields
 * default to empty or zero.
 */
data class EInvoiceInfo(
    @b_2("period")
    val period: String = "",
    @b_2("amount")
    val amount: Int = 0,
    @b_2("donateMark")
    val donateMark: Int = 0,
    @b_2("sellerUniformNo")
    val sellerUniformNo: String = "",
    @b_2("rowNum")
    val rowNum: Int = 0,
    @b_2("cardType")
    val cardType: String = "",
    @b_2("sellerName")
    val sellerName: String = "",
    @b_2("sellerAddress")
    val sellerAddress: String = "",
    @b_2("invoiceNo")
    val invoiceNo: String = "",
    @b_2("issueDate")
    val issueDate: String = "",
    @b_2("cardNo")
    val cardNo: String = "",
    @b_2("status")
    val status: String = "",
    var type: Int = 0
)
