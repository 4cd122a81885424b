/*
 * Builds a request body that Gson serializes under the annotated keys. Defaults on every field let
 * callers set only some of them. toBeSign derives a string from the instance's own values.
 */
package gov.alvavo.card.api.entity.mycode

import com.google.gson.annotations.SerializedName
import strings.StringDecoder

data class MyCodeRequestData(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("device_id")
    val deviceId: String = "",
    @SerializedName("pCode")
    val pcode: String = "",
    @SerializedName("storeID")
    val storeID: String = "",
    @SerializedName("userName")
    val userName: String = "",
    @SerializedName("phoneNo")
    val phoneNo: String = "",
    @SerializedName("logTime")
    val logTime: String = "",
    @SerializedName("actionType")
    val actionType: Int = 0,
    @SerializedName("withPeopleNumber")
    val withPeopleNumber: Int = 1,
    @SerializedName("fullContent")
    val fullContent: String = "",
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("lon")
    val lon: Double = 0.0,
    @SerializedName("type")
    val type: Int = 1,
    @SerializedName("client_id")
    val clientId: String = StringDecoder.decode(-13389011588893L)
) {


    /**
     * Recomputed on every read as clientId, then storeID, then uid, then a fixed suffix from
     * StringDecoder, so reordering the parts changes the result.
     */
    val toBeSign: String
        get() = clientId + storeID + uid + StringDecoder.decode(-13547925378845L)

    /**
     * Maps extra to fullContent. lon and lat are passed by name, so their reversed parameter order
     * here still lands correctly, while actionType and clientId keep their defaults.
     */
    constructor(uid: String, deviceId: String, pcode: String, storeID: String, userName: String, phoneNo: String, logTime: String,
                withPeopleNumber: Int, extra: String, lon: Double, lat: Double, type: Int) : this(uid, deviceId, pcode, storeID, userName, phoneNo,
        logTime, withPeopleNumber = withPeopleNumber, fullContent = extra, lat = lat, lon = lon, type = type)
}
