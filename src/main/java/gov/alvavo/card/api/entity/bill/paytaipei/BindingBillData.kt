/*
 * Wraps the JSON bindingItem list, defaulting to an empty list.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

data class BindingBillData(
    @SerializedName("bindingItem")
    val bindingItem: List<BindingItem> = ArrayList(),
)
