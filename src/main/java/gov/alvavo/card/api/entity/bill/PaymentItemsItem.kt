package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. Arguments left
 * out become 0, false, empty text or an empty list rather than null. Only type02WebDisplayed may
 * be null, so readers must handle it apart from the other display flags.
 */
data class PaymentItemsItem(

    @field:b_2("itemId")
    val itemId: Int = 0,

    @field:b_2("isParameter")
    val isParameter: Boolean = false,

    @field:b_2("isBinding")
    val isBinding: Boolean = false,

    @field:b_2("isScanner")
    val isScanner: Boolean = false,

    @field:b_2("isBillNumber")
    val isBillNumber: Boolean = false,

    @field:b_2("allowExpired")
    val allowExpired: Boolean = false,

    @field:b_2("type01WebDisplayed")
    val type01WebDisplayed: Boolean = false,

    @field:b_2("type01AppDisplayed")
    val type01AppDisplayed: Boolean = false,

    @field:b_2("type02WebDisplayed")
    val type02WebDisplayed: Boolean? = false,

    @field:b_2("type02AppDisplayed")
    val type02AppDisplayed: Boolean = false,

    @field:b_2("type03WebDisplayed")
    val type03WebDisplayed: Boolean = false,

    @field:b_2("type03AppDisplayed")
    val type03AppDisplayed: Boolean = false,

    @field:b_2("isGroup")
    val isGroup: Boolean = false,

    @field:b_2("billNumberName")
    val billNumberName: String = "",

    @field:b_2("billNumberEngName")
    val billNumberEngName: String = "",

    @field:b_2("itemName")
    val itemName: String = "",

    @field:b_2("itemEngName")
    val itemEngName: String = "",

    @field:b_2("itemInfomation")
    val itemInfomation: String = "",

    @field:b_2("fields")
    val fields: List<PaymentFieldsItem> = arrayListOf(),

    @field:b_2("providers")
    val providers: List<Int> = arrayListOf(),

    @field:b_2("itemURL")
    val itemURL: String = ""
)
