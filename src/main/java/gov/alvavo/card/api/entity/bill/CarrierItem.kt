/*
 * Holds one carrier entry's number, type and time, each kept as a JSON string.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class CarrierItem(
    @SerializedName("carrierNo")
    val carrierNo: String,
    @SerializedName("carrierType")
    val carrierType: String,
    @SerializedName("carrierTime")
    val carrierTime: String
)
