/*
 * The same option shape as FieldOption, but every field is nullable and defaults to null.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

data class FieldOptionItem(
    @SerializedName("optionId")
    val optionId: String? = null,
    @SerializedName("optionName")
    val optionName: String? = null,
    @SerializedName("optionEngName")
    val optionEngName: String? = null
)
