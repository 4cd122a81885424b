package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are required and non-null, with no defaults.
 */
data class DetailField(
    @b_2("fieldName") val fieldName: String,
    @b_2("fieldData") val fieldData: String
)
