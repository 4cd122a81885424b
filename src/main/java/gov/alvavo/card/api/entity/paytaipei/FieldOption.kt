/*
 * One selectable option with an id and two names, mapped from JSON by Gson names.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

data class FieldOption(
    @SerializedName("optionId")
    val optionId: String,
    @SerializedName("optionName")
    val optionName: String,
    @SerializedName("optionEngName")
    val optionEngName: String
)
