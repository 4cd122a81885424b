package gov.alvavo.card.service.data

import androidx.annotation.Keep
import d5.b_2

@Keep
data class MsgExtra(

    @b_2("msgId")
    val msgId: String?

)
