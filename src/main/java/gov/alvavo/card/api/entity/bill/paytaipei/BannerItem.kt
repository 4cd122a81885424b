/*
 * Banner record read by Gson and passed between Android components as a Parcelable; absent JSON
 * keys keep blank strings and type 1.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerItem(
    @SerializedName("PublishDate") val publishDate: String = "",
    @SerializedName("Content") val content: String = "",
    @SerializedName("bannerURL") val bannerURL: String = "",
    @SerializedName("Title") val title: String = "",
    val type: Int = 1
) : Parcelable
