/*
 * Gson model for the "msgId" JSON field; @Keep stops the shrinker from removing it.
 */
package gov.alvavo.card.service.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MsgExtra(

    @SerializedName("msgId")
    val msgId: String?

)
