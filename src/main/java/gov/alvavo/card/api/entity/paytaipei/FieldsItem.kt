/*
 * Describes one form field from JSON: its id, type, name, hint and tips, each text in two
 * variants, and its selectable options as FieldOption entries.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

data class FieldsItem(
    @SerializedName("fieldHint")
    val fieldHint: String? = null,
    @SerializedName("fieldName")
    val fieldName: String? = null,
    @SerializedName("fieldOption")
    val fieldOption: List<FieldOption> = ArrayList(),
    @SerializedName("fieldEngTips")
    val fieldEngTips: String? = null,
    @SerializedName("fieldEngName")
    val fieldEngName: String? = null,
    @SerializedName("fieldTips")
    val fieldTips: String? = null,
    @SerializedName("fieldType")
    val fieldType: Int? = null,
    @SerializedName("fieldId")
    val fieldId: String? = null,
    @SerializedName("fieldEngHint")
    val fieldEngHint: String? = null
)
