package gov.alvavo.card.api.entity.connect

import com.google.gson.annotations.SerializedName

/** Reply of connect/otp: status, reason and the OTP data. */
class ThirdPartyOtpResponse {
    @SerializedName("status") val status: Int = -1
    @SerializedName("reasonPhrase") val reasonPhrase: String = ""
    @SerializedName("data") val data: ThirdPartyOtpData = ThirdPartyOtpData()
}
