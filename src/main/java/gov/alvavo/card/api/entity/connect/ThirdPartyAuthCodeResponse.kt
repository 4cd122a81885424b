package gov.alvavo.card.api.entity.connect

import com.google.gson.annotations.SerializedName

/** Reply of connect/otp/verify: status, reason and the authorisation code for the third party. */
class ThirdPartyAuthCodeResponse {
    @SerializedName("status") val status: Int = -1
    @SerializedName("reasonPhrase") val reasonPhrase: String = ""
    @SerializedName("data") val data: AuthCode = AuthCode()

    class AuthCode {
        @SerializedName("code") val code: String = ""
    }
}
