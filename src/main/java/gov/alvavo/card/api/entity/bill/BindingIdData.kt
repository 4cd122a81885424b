package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * Mapped from key "bindingId", not the property name; defaults to an empty list.
 */
data class BindingIdData(
    @b_2("bindingId")
    val bindingIdList: List<Int> = mutableListOf()
)
