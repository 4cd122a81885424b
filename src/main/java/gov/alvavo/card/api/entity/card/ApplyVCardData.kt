package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName

//電子票證-雲端票證
data class ApplyVCardData(
    @SerializedName("certId")
    val certId: String = "",
    @SerializedName("encodeType")
    val encodeType: String = "",
    @SerializedName("certificateRaw")
    val certificateRaw: String = ""
)
