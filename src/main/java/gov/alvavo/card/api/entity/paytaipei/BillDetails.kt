/*
 * Holds one bill's details: item, bill key, total, status, an error message and a list of
 * DetailField name/data pairs.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson keeps these
 * defaults for missing keys.
 */
data class BillDetails(
    @SerializedName("detailField") val detailField: List<DetailField> = ArrayList(),
    @SerializedName("itemId") val itemId: Int = -1,
    @SerializedName("totalAmt") val totalAmt: Int = -1,
    @SerializedName("errorMessage") val errorMessage: String = "",
    @SerializedName("billKey") val billKey: Int = -1,
    @SerializedName("status") val status: Int = -1
)
