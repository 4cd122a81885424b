/*
 * Wraps the single id string that Gson reads from the JSON key id.
 */
package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName

data class PassObject(
    @SerializedName("id") val id: String = ""
)
