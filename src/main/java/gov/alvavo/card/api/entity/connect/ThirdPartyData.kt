package gov.alvavo.card.api.entity.connect

import com.google.gson.annotations.SerializedName

/** The third-party app asking for authorisation (connect/thirdparty/{clientId}). */
class ThirdPartyData {
    @SerializedName("name") val name: String = ""
    @SerializedName("displayName") val displayName: String = ""
    @SerializedName("displayImage") val displayImage: String = ""
}
