package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName as b_2

//電子票證-雲端票證
data class ApplyVCardData(
    @b_2("certId")
    val certId: String = "",
    @b_2("encodeType")
    val encodeType: String = "",
    @b_2("certificateRaw")
    val certificateRaw: String = ""
)
