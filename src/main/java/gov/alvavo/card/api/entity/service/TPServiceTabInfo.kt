/*
 * Describes one service tab: its names, header image address, card template and sequence number,
 * read from JSON and passed on as a Parcelable.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TPServiceTabInfo (
    @SerializedName("name")
    val name: I18Label,
    @SerializedName("id")
    val id: String,
    @SerializedName("headerName")
    val headerName: I18Label,
    @SerializedName("headerImageUrl")
    val headerImageUrl: String,
    @SerializedName("cardTemplate")
    val cardTemplate: CardTemplate,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("lastUpdateTime")
    val lastUpdateTime: Long
): Parcelable
