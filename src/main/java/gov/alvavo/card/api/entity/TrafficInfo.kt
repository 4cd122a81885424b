/*
 * Holds one integer status read from JSON, defaulting to 0.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class TrafficInfo(
    @SerializedName("status")
    val status: Int = 0
)
