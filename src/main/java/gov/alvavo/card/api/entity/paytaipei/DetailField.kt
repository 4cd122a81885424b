/*
 * Holds one named value, used as an entry of BillDetails.detailField.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

data class DetailField(
    @SerializedName("fieldName") val fieldName: String,
    @SerializedName("fieldData") val fieldData: String
)
