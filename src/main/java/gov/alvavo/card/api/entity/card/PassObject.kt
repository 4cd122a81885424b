package gov.alvavo.card.api.entity.card

import d5.SerializedName

/**
 * Holds a single id, mapped from the "id" key.
 */
data class PassObject(
    @SerializedName("id") val id: String = ""
)
