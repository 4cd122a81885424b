package gov.alvavo.card.api.entity.card

import com.google.gson.JsonElement as j_2
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only type has a default; url and value must always be supplied.
 */
data class CustomDisplayField(
    @b_2("type")
    val type: String = "",
    @b_2("url")
    val url: String,
    @b_2("value")
    val value: j_2
)
