package gov.alvavo.card.api.entity.mycode

import com.google.gson.annotations.SerializedName as b_2
import strings.StringDecoder

data class MyCodeRequestData(
    @b_2("uid")
    val uid: String = "",
    @b_2("device_id")
    val deviceId: String = "",
    @b_2("pCode")
    val pcode: String = "",
    @b_2("storeID")
    val storeID: String = "",
    @b_2("userName")
    val userName: String = "",
    @b_2("phoneNo")
    val phoneNo: String = "",
    @b_2("logTime")
    val logTime: String = "",
    @b_2("actionType")
    val actionType: Int = 0,
    @b_2("withPeopleNumber")
    val withPeopleNumber: Int = 1,
    @b_2("fullContent")
    val fullContent: String = "",
    @b_2("lat")
    val lat: Double = 0.0,
    @b_2("lon")
    val lon: Double = 0.0,
    @b_2("type")
    val type: Int = 1,
    @b_2("client_id")
    val clientId: String = StringDecoder.decode(-13389011588893L)
) {


    /**
     * Built as clientId, storeID, uid, then a fixed suffix, so reordering or renaming these fields
     * changes the resulting string.
     */
    val toBeSign: String
        get() = clientId + storeID + uid + StringDecoder.decode(-13547925378845L)

    constructor(uid: String, deviceId: String, pcode: String, storeID: String, userName: String, phoneNo: String, logTime: String,
                withPeopleNumber: Int, extra: String, lon: Double, lat: Double, type: Int) : this(uid, deviceId, pcode, storeID, userName, phoneNo,
        logTime, withPeopleNumber = withPeopleNumber, fullContent = extra, lat = lat, lon = lon, type = type)
}
