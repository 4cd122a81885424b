/*
 * Holds one payment item as Gson decodes it from JSON, with each property bound to the JSON key
 * named in its SerializedName annotation. Every property is nullable and defaults to null, so a
 * key missing from the payload leaves that property null instead of failing, and callers must
 * null-check each one.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. The annotations
 * fix the JSON keys, so renaming a Kotlin property does not change the wire format.
 */
data class PaymentItem (
    @SerializedName("isParameter")val isParameter: Boolean? = null,
    @SerializedName("isBinding")val isBinding: Boolean? = null,
    @SerializedName("type03AppDisplayed")val type03AppDisplayed: Boolean? = null,
    @SerializedName("billNumberEngName")val billNumberEngName: String? = null,
    @SerializedName("type03WebDisplayed")val type03WebDisplayed: Boolean? = null,
    @SerializedName("isScanner")val isScanner: Boolean? = null,
    @SerializedName("isBillNumber")val isBillNumber: Boolean? = null,
    @SerializedName("type02AppDisplayed")val type02AppDisplayed: Boolean? = null,
    @SerializedName("itemId")val itemId:Int? = null,
    @SerializedName("itemEngName")val itemEngName: String? = null,
    @SerializedName("itemName")val itemName: String? = null,
    @SerializedName("allowExpired")val allowExpired: Boolean? = null,
    @SerializedName("type01WebDisplayed")val type01WebDisplayed: Boolean? = null,
    @SerializedName("type01AppDisplayed")val type01AppDisplayed: Boolean? = null,
    @SerializedName("itemInfomation")val itemInfomation: String? = null,
    @SerializedName("type02WebDisplayed")val type02WebDisplayed: Boolean? = null,
    @SerializedName("billNumberName")val billNumberName: String? = null,
    @SerializedName("isGroup")val isGroup: Boolean? = null,
    @SerializedName("fields")val fields: List<FieldsItem>? = null,
    @SerializedName("providers")val providers: List<Int>? = null,
    @SerializedName("itemURL")val itemURL: String? = null
)
