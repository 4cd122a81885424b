/*
 * Holds one points record from JSON. The dates stay raw strings, and every field is nullable and
 * stays null when its key is missing.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class DetailItem(
    @SerializedName(value = "exchangeDate") val exchangeDate: String? = null,
    @SerializedName(value = "externalSN") val externalSN: String? = null,
    @SerializedName(value = "projectName") val projectName: String? = null,
    @SerializedName(value = "paymentDate") val paymentDate: String? = null,
    @SerializedName(value = "point") val point: Int? = null,
    @SerializedName(value = "status") val status: Int? = null
)
