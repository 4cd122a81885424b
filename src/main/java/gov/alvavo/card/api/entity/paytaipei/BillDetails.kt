package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName as b_2

/**
 * Numeric fields default to -1, and detailField to an empty list.
 */
data class BillDetails(
    @b_2("detailField") val detailField: List<DetailField> = ArrayList(),
    @b_2("itemId") val itemId: Int = -1,
    @b_2("totalAmt") val totalAmt: Int = -1,
    @b_2("errorMessage") val errorMessage: String = "",
    @b_2("billKey") val billKey: Int = -1,
    @b_2("status") val status: Int = -1
)
