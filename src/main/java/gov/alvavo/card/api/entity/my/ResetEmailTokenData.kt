package gov.alvavo.card.api.entity.my

import d5.SerializedName

/**
 * resetEmailToken
 */
data class ResetEmailTokenData
(
    /**
     * resetEmailToken
     */
    @SerializedName("resetEmailToken")
    val resetEmailToken: String = ""

)
