/*
 * Generic Gson reply envelope: Status and ApiStatus default to -1 and Data to null when keys are
 * absent.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

data class GalnoVikResponse<T>(
    @SerializedName("Status")
    val status: Int? = -1,
    @SerializedName("Message")
    val message: String? = "",
    @SerializedName("ApiStatus")
    val apiStatus: Int? = -1,
    @SerializedName("Data")
    val data: T? = null
)
