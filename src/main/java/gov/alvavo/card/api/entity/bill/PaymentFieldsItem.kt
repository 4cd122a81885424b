/*
 * Gson model of one bill payment form field: its type code, names, hints and tips in a default and
 * an English variant, an optional id, and a list of FieldOption choices.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing keys keep empty strings, zero or an empty list, and
 * the nullable fields stay null.
 */
data class PaymentFieldsItem(
    @SerializedName(value = "fieldType")
    val fieldType: Int = 0,
    @SerializedName(value = "fieldName")
    val fieldName: String = "",
    @SerializedName(value = "fieldEngName")
    val fieldEngName: String = "",
    @SerializedName(value = "fieldHint")
    val fieldHint: String = "",
    @SerializedName(value = "fieldOption")
    val fieldOption: List<FieldOption> = arrayListOf(),
    @SerializedName(value = "fieldEngTips")
    val fieldEngTips: String? = null,
    @SerializedName(value = "fieldTips")
    val fieldTips: String? = null,
    @SerializedName(value = "fieldId")
    val fieldId: String? = null,
    @SerializedName(value = "fieldEngHint")
    val fieldEngHint: String? = null,
)
