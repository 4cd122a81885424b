package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * No defaults, so all three values must be supplied to construct one.
 */
data class CarrierItem(
    @b_2("carrierNo")
    val carrierNo: String,
    @b_2("carrierType")
    val carrierType: String,
    @b_2("carrierTime")
    val carrierTime: String
)
