/*
 * Holds one order record that Gson reads from JSON, mapping each upper-case key onto a typed field
 * that defaults to an empty string or zero.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

data class OrdersItem(
    @SerializedName("ODR_ID")
    val odrId: String = "",
    @SerializedName("CP_ID")
    val cpId: String = "",
    @SerializedName("CP_NAME")
    val cpName: String = "",
    @SerializedName("CP_IMAGE")
    val cpImage: String = "",
    @SerializedName("CP_SDATE")
    val cpStartDate: String = "",
    @SerializedName("CP_EDATE")
    val cpEndDate: String = "",
    @SerializedName("CP_SESSION")
    val cpSession: String = "",
    @SerializedName("CP_STIME")
    val cpSessionStartTime: String = "",
    @SerializedName("CP_ETIME")
    val cpSessionEndTime: String = "",
    @SerializedName("ODR_DTL_CNT")
    val odrDetailCount: Int = 0
) {
    /**
     * Declared in the body, so it starts as "data" and is left out of equals, hashCode, toString
     * and copy.
     */
    var type:String = "data"
}
