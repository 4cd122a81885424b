package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName as b_2

/**
 * Built with no arguments, the list is empty, never null.
 */
data class BindingBillData(
    @b_2("bindingItem")
    val bindingItem: List<BindingItem> = ArrayList(),
)
