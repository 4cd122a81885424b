/*
 * Gson-mapped pair of a field name and its data, both required strings.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

data class DetailField(
    @SerializedName("fieldName")
    val fieldName: String,

    @SerializedName("fieldData")
    val fieldData: String
)
