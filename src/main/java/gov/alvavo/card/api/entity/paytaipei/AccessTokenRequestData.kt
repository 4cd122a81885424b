package gov.alvavo.card.api.entity.paytaipei

import android.os.Build
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only accessToken is required; deviceVersion and model default to this device's Build values,
 * read at construction.
 */
data class AccessTokenRequestData(
    @b_2("accessToken") val accessToken: String,
    @b_2("machineNo") val machineNo: String = "",
    @b_2("deviceVersion") val deviceVersion: String = Build.VERSION.RELEASE,
    @b_2("model") val model: String = Build.MODEL,
    @b_2("appVersion") val appVersion: String = "1.0.1",
    @b_2("osType") val osType: Int = 1,
    @b_2("memberId") val memberId: Int = -1,
    @b_2("langId") val langId: Int = 0,
    @b_2("itemVersion") val itemVersion: String = "",
    @b_2("providerVersion") val providerVersion: String = ""
)
