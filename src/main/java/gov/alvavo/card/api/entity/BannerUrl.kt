/*
 * Gson model pairing a banner image URL in zh_tw and en.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class BannerUrl(
    @SerializedName("zh_tw")
    val zhTw: String = "",
    @SerializedName("en") val en: String = "",
)
