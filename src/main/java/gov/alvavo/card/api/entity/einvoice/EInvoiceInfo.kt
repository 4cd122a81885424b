package gov.alvavo.card.api.entity.einvoice

import com.google.gson.annotations.SerializedName

/**
 * Only type is a var and has no SerializedName key, so it can be set after construction; all other fields
 * default to empty or zero.
 */
data class EInvoiceInfo(
    @SerializedName("period")
    val period: String = "",
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("donateMark")
    val donateMark: Int = 0,
    @SerializedName("sellerUniformNo")
    val sellerUniformNo: String = "",
    @SerializedName("rowNum")
    val rowNum: Int = 0,
    @SerializedName("cardType")
    val cardType: String = "",
    @SerializedName("sellerName")
    val sellerName: String = "",
    @SerializedName("sellerAddress")
    val sellerAddress: String = "",
    @SerializedName("invoiceNo")
    val invoiceNo: String = "",
    @SerializedName("issueDate")
    val issueDate: String = "",
    @SerializedName("cardNo")
    val cardNo: String = "",
    @SerializedName("status")
    val status: String = "",
    var type: Int = 0
)
