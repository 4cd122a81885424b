/*
 * Gson-mapped response holding the CarrierItem entries from "carrierList" together with status
 * fields.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

/**
 * status, statusDesc and everBinded are nullable, so a key that is absent stays null and does not
 * become a sentinel value.
 */
data class MobileVehicleResponse(
    @SerializedName("carrierList")
    val carrier: MutableList<CarrierItem> = mutableListOf(),
    @SerializedName("status_desc")
    val statusDesc: String? = null,
@SerializedName("everBinded")
val everBinded: Int? = null,
@SerializedName("status")
val status: Int? = null
)
