/*
 * Pairs a zh_tw text with an en text, each defaulting to empty.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName(value = "zh_tw") val zhTw: String = "",
    @SerializedName(value = "en") val en: String = ""
)
