package gov.alvavo.card.api.entity.promotion

import com.google.gson.annotations.SerializedName

/**
 * @property ycoordinate 北緯
 * @property address 地址
 * @property city 縣市
 * @property promotionCount 共幾筆優惠
 * @property district 區域
 * @property name 名稱
 * @property xcoordinate 東經
 */
data class VenueDetailsData(
    @SerializedName("ycoordinate")
    val ycoordinate: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("promotionCount")
    val promotionCount: Int? = null,

    @SerializedName("district")
    val district: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("xcoordinate")
    val xcoordinate: String? = null
)
