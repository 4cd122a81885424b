package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Text in two languages. Each defaults to an empty string, so a missing language gives "" rather
 * than null.
 */
data class Comment(
    @b_2(value = "zh_tw") val zhTw: String = "",
    @b_2(value = "en") val en: String = ""
)
