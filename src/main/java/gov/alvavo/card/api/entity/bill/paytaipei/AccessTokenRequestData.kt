/*
 * Builds a JSON request body that sends an access token with device details from android.os.Build,
 * fixed app and OS values, and optional merchant fields.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Build
import com.google.gson.annotations.SerializedName

data class AccessTokenRequestData(
    @SerializedName("accessToken"    ) val accessToken     : String,
    @SerializedName("machineNo"      ) val machineNo       : String = "",
    @SerializedName("deviceVersion"  ) val deviceVersion   : String = Build.VERSION.RELEASE,
    @SerializedName("model"          ) val model           : String = Build.MODEL,
    @SerializedName("appVersion"     ) val appVersion      : String = "1.0.1",
    @SerializedName("osType"         ) val osType          : Int = 1,
    @SerializedName("memberId"       ) val memberId        : Int = -1,
    @SerializedName("langId"         ) val langId          : Int = 0,
    @SerializedName("itemVersion"    ) val itemVersion     : String = "",
    @SerializedName("providerVersion") val providerVersion : String = ""
)
{
    /**
     * Declared in the class body, these two fields stay out of equals, hashCode, copy and
     * toString, though Gson still writes them.
     */
    @SerializedName("merchantId") var merchantId: String = ""
    @SerializedName("merchantName") var merchantName: String = ""

    /**
     * Passes env into langId, leaves every other primary field at its default, and then sets the
     * two merchant fields.
     */
    constructor(accessToken: String, merchantId: String, merchantName: String, env: Int) : this(accessToken, langId = env) {
        this.merchantId = merchantId
        this.merchantName = merchantName
    }
}
