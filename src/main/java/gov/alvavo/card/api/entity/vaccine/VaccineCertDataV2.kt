/*
 * Holds a vaccination certificate that Gson builds from the JSON keys named in each
 * SerializedName. It is Parcelable, so it can pass through Android Bundles together with its
 * nested VaccineInfoItem list.
 */
package gov.alvavo.card.api.entity.vaccine

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a missing JSON key leaves an empty string, a zero, or a null
 * vaccineInfo list.
 */
@Parcelize
data class VaccineCertDataV2(
    @SerializedName("iconColorCode") val iconColorCode: String = "",  //Icon顏色
    @SerializedName("iconResourceLink") val iconResourceLink: String = "",  //Icon資源圖片連結
    @SerializedName("updateTime") val updateTime: String = "",  //更新時間
    @SerializedName("vaccineInfo") val vaccineInfo: List<VaccineInfoItem>? = null,  //疫苗資訊
    @SerializedName("totalDoes") val totalDoes: Int = 0,  //總劑次
    @SerializedName("iconIndex") val iconIndex: Int = 0,  //Icon索引
    @SerializedName("displayTextZh") val displayTextZh: String = "",  //顯示中文文字
    @SerializedName("displayTextEn") val displayTextEn: String = "",  //顯示英文文字
) : Parcelable
