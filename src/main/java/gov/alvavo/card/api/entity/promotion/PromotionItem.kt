/*
 * Describes one promotion parsed by Gson and, unlike the platform entities, is not Parcelable. The
 * time fields are Long values and status is an Int, and all of them default to zero when their key
 * is absent.
 */
package gov.alvavo.card.api.entity.promotion

import com.google.gson.annotations.SerializedName

/**
 * title reads the JSON key name and venueDetails reads venueDetailName, while every other property
 * matches its key.
 */
data class PromotionItem(
    @SerializedName("showStartTime") val showStartTime: Long = 0L,
    @SerializedName("createTime") val createTime: Long = 0L,
    @SerializedName("description") val description: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val title: String = "",
    @SerializedName("showEndTime") val showEndTime: Long = 0L,
    @SerializedName("promotionStartTime") val promotionStartTime: Long = 0L,
    @SerializedName("promotionEndTime") val promotionEndTime: Long = 0L,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("lastUpdateTime") val lastUpdateTime: Long = 0L,
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("shortdescription") val shortdescription: String = "",
    @SerializedName("venueDetailName") val venueDetails: String = "",
    @SerializedName("tag") val tag: String = ""
)
