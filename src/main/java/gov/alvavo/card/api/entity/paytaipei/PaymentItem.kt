package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so PaymentItem() can be built with no
 * arguments. A null flag is not the same as false, and a null fields or providers list is not the
 * same as an empty one, so callers must check both.
 */
data class PaymentItem (
    @b_2("isParameter")val isParameter: Boolean? = null,
    @b_2("isBinding")val isBinding: Boolean? = null,
    @b_2("type03AppDisplayed")val type03AppDisplayed: Boolean? = null,
    @b_2("billNumberEngName")val billNumberEngName: String? = null,
    @b_2("type03WebDisplayed")val type03WebDisplayed: Boolean? = null,
    @b_2("isScanner")val isScanner: Boolean? = null,
    @b_2("isBillNumber")val isBillNumber: Boolean? = null,
    @b_2("type02AppDisplayed")val type02AppDisplayed: Boolean? = null,
    @b_2("itemId")val itemId:Int? = null,
    @b_2("itemEngName")val itemEngName: String? = null,
    @b_2("itemName")val itemName: String? = null,
    @b_2("allowExpired")val allowExpired: Boolean? = null,
    @b_2("type01WebDisplayed")val type01WebDisplayed: Boolean? = null,
    @b_2("type01AppDisplayed")val type01AppDisplayed: Boolean? = null,
    @b_2("itemInfomation")val itemInfomation: String? = null,
    @b_2("type02WebDisplayed")val type02WebDisplayed: Boolean? = null,
    @b_2("billNumberName")val billNumberName: String? = null,
    @b_2("isGroup")val isGroup: Boolean? = null,
    @b_2("fields")val fields: List<FieldsItem>? = null,
    @b_2("providers")val providers: List<Int>? = null,
    @b_2("itemURL")val itemURL: String? = null
)
