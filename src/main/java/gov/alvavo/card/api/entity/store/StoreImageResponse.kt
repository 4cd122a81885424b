package gov.alvavo.card.api.entity.store

import com.google.gson.annotations.SerializedName as b_2

/**
 * Fields absent from the payload keep these defaults, so status stays -1.
 */
data class StoreImageResponse(
    @b_2("data") val data: StoreImage? = null,
    @b_2("reasonPhrase") val reasonPhrase: String = "",
    @b_2("name") val name: String = "",
    @b_2("version") val version: String = "",
    @b_2("status") val status: Int = -1
)
