package gov.alvavo.card.api.entity.service

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Unlike TPServiceInfo, no property here has a default, so all eight values must be supplied.
 */
@Parcelize
data class TPServiceTabInfo (
    @b_2("name")
    val name: I18Label,
    @b_2("id")
    val id: String,
    @b_2("headerName")
    val headerName: I18Label,
    @b_2("headerImageUrl")
    val headerImageUrl: String,
    @b_2("cardTemplate")
    val cardTemplate: CardTemplate,
    @b_2("seq")
    val seq: Int,
    @b_2("createTime")
    val createTime: Long,
    @b_2("lastUpdateTime")
    val lastUpdateTime: Long
): Parcelable
