/*
 * Maps one display field from JSON. value stays a raw JsonElement, so callers decide its shape.
 */
package gov.alvavo.card.api.entity.card

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class CustomDisplayField(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("url")
    val url: String,
    @SerializedName("value")
    val value: JsonElement
)
