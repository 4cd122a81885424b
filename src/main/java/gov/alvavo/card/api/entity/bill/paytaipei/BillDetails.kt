/*
 * Gson model of one bill's details: field rows, item, total amount, error text, bill key and
 * status.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

/**
 * Absent numeric keys default to -1, and the nullable status suits BillDetailsStatus.getStatus.
 */
data class BillDetails(
    @SerializedName("detailField")
    var detailField: MutableList<DetailField> = mutableListOf(),
    @SerializedName("itemId") val itemId: Int = -1,
    @SerializedName("totalAmt") val totalAmt: Int = -1,
    @SerializedName("errorMessage") val errorMessage: String = "",
    @SerializedName("billKey") val billKey: Int = -1,
    @SerializedName("status") var status: Int? = -1
)
