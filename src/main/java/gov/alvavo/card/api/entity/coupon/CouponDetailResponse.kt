/*
 * Wraps a coupon lookup: the CouponDetail under data, plus status fields.
 */
package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName

/**
 * A missing data key leaves data null, and a missing status reads as -1.
 */
data class CouponDetailResponse(
    @SerializedName("data")
    val data: CouponDetail? = null,
    @SerializedName("reasonPhrase")
    val reasonPhrase: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("version")
    val version: String = "",
    @SerializedName("status")
    val status: Int = -1,
)
