/*
 * Request body for a case query, which Gson writes under the capitalized keys, with a member id, a
 * keyword and a DateS to DateE range.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

/**
 * paggingArg is the only var, so paging can be swapped while the other filters stay fixed.
 */
data class GetMyCaseRequest(@SerializedName("MbrId") val mbrId: String? = "",
                            @SerializedName("KeyWord") val keyWord: String? = "",
                            @SerializedName("DateS") val dateS: String? = "",
                            @SerializedName("DateE") val dateE: String? = "",
                            @SerializedName("PaggingArg") var paggingArg: PaggingArg = PaggingArg())
