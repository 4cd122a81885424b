package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same shape as FieldsItem but not Parcelable, so it cannot travel through a Parcel.
 */
data class DetailFieldsItem(
    @b_2("name")
    val name: String = "",
    @b_2("value")
    val value: String = ""
)
