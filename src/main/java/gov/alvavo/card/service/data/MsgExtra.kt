package gov.alvavo.card.service.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class MsgExtra(

    @b_2("msgId")
    val msgId: String?

)
