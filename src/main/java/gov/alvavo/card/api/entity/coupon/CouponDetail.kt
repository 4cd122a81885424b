/*
 * Holds one coupon's fields as Gson reads them from JSON. Each property is bound to its key by
 * @SerializedName, so renaming a Kotlin property leaves the wire key unchanged. Times are Long,
 * counts and amounts are Int, and text and ids are String.
 */
package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson uses,
 * and any key missing from the JSON keeps its 0 or empty-string default.
 */
data class CouponDetail(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("receiveType")
    val receiveType: Int = 0,
    @SerializedName("shortdescription")
    val shortdescription: String = "",
    @SerializedName("codeType")
    val codeType: String = "",
    @SerializedName("shortLink")
    val shortLink: String = "",
    @SerializedName("usageAmount")
    val usageAmount: Int = 0,
    @SerializedName("convertStartTime")
    val convertStartTime: Long = 0,
    @SerializedName("receiveStartTime")
    val receiveStartTime: Long = 0,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("showStartTime")
    val showStartTime: Long = 0,
    @SerializedName("convertEndTime")
    val convertEndTime: Long = 0,
    @SerializedName("userQty")
    val userQty: Int = 0,
    @SerializedName("userReceiveLimit")
    val userReceiveLimit: Int = 0,
    @SerializedName("piece")
    val piece: Int = 0,
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName("receiveEndTime")
    val receiveEndTime: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("showEndTime")
    val showEndTime: Long = 0,
    @SerializedName("lastUpdateTime")
    val lastUpdateTime: Long = 0,
)
