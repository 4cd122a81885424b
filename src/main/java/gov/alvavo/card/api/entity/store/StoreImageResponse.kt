/*
 * Wraps a store image reply, where data defaults to null and status to -1 if the JSON leaves them
 * out.
 */
package gov.alvavo.card.api.entity.store

import com.google.gson.annotations.SerializedName

data class StoreImageResponse(
    @SerializedName("data") val data: StoreImage? = null,
    @SerializedName("reasonPhrase") val reasonPhrase: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("status") val status: Int = -1
)
