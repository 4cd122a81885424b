/*
 * Describes one payable item as Gson reads it from JSON. Each property is bound to the JSON key
 * named in its @SerializedName, which is applied to the backing field so Gson matches keys to
 * fields rather than to getters. The item nests its input fields as a list of PaymentFieldsItem
 * objects and keeps a list of integers under providers.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. When Gson calls
 * it, any key missing from the JSON keeps its default of false, an empty string or an empty list.
 * type02WebDisplayed is the only display flag typed Boolean?, so code that reads it must handle
 * null.
 */
data class PaymentItemsItem(

    @field:SerializedName("itemId")
    val itemId: Int = 0,

    @field:SerializedName("isParameter")
    val isParameter: Boolean = false,

    @field:SerializedName("isBinding")
    val isBinding: Boolean = false,

    @field:SerializedName("isScanner")
    val isScanner: Boolean = false,

    @field:SerializedName("isBillNumber")
    val isBillNumber: Boolean = false,

    @field:SerializedName("allowExpired")
    val allowExpired: Boolean = false,

    @field:SerializedName("type01WebDisplayed")
    val type01WebDisplayed: Boolean = false,

    @field:SerializedName("type01AppDisplayed")
    val type01AppDisplayed: Boolean = false,

    @field:SerializedName("type02WebDisplayed")
    val type02WebDisplayed: Boolean? = false,

    @field:SerializedName("type02AppDisplayed")
    val type02AppDisplayed: Boolean = false,

    @field:SerializedName("type03WebDisplayed")
    val type03WebDisplayed: Boolean = false,

    @field:SerializedName("type03AppDisplayed")
    val type03AppDisplayed: Boolean = false,

    @field:SerializedName("isGroup")
    val isGroup: Boolean = false,

    @field:SerializedName("billNumberName")
    val billNumberName: String = "",

    @field:SerializedName("billNumberEngName")
    val billNumberEngName: String = "",

    @field:SerializedName("itemName")
    val itemName: String = "",

    @field:SerializedName("itemEngName")
    val itemEngName: String = "",

    @field:SerializedName("itemInfomation")
    val itemInfomation: String = "",

    @field:SerializedName("fields")
    val fields: List<PaymentFieldsItem> = arrayListOf(),

    @field:SerializedName("providers")
    val providers: List<Int> = arrayListOf(),

    @field:SerializedName("itemURL")
    val itemURL: String = ""
)
