/*
 * Defines the JSON body for an access-token request, with Gson keys set by @SerializedName;
 * callers must pass only accessToken, and every other field has a default.
 */
package gov.alvavo.card.api.entity.paytaipei

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * deviceVersion and model are read from android.os.Build each time an instance is built, so they
 * describe the device the app runs on.
 */
data class AccessTokenRequestData(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("machineNo") val machineNo: String = "",
    @SerializedName("deviceVersion") val deviceVersion: String = Build.VERSION.RELEASE,
    @SerializedName("model") val model: String = Build.MODEL,
    @SerializedName("appVersion") val appVersion: String = "1.0.1",
    @SerializedName("osType") val osType: Int = 1,
    @SerializedName("memberId") val memberId: Int = -1,
    @SerializedName("langId") val langId: Int = 0,
    @SerializedName("itemVersion") val itemVersion: String = "",
    @SerializedName("providerVersion") val providerVersion: String = ""
)
