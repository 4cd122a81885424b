/*
 * Gson model for one banner: sequence, type, function, localized image URLs and up to three
 * uri/extra pairs. Every parameter has a default, so Kotlin gives the class a no-arg constructor,
 * and JSON fields that are absent keep those defaults.
 */
package gov.alvavo.card.api.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class BannerData(
    @SerializedName("seq")
    val seq: Int = -1,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("func")
    val func: String = "",
    @SerializedName("imageUrl")
    val imageUrl: BannerUrl = BannerUrl(),
    @SerializedName("bannerType")
    val bannerType: Int = 1,
    @SerializedName("uri1") val uri1: String? = "",
    @SerializedName("extra1")
    val extra1: JsonElement? = null,
    @SerializedName("uri2") val uri2: String? = "",
    @SerializedName("extra2")
    val extra2: JsonElement? = null,
    @SerializedName("uri3")
    val uri3: String? = "",
    @SerializedName("extra3")
    val extra3: JsonElement? = null,
    @SerializedName("id")
    val id: String? = "",
)
