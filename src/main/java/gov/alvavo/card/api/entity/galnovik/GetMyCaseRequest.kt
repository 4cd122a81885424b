package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName as b_2

/**
 * All filters are nullable and default to empty strings. paggingArg is the only var, so it can be
 * replaced on an existing request.
 */
data class GetMyCaseRequest(@b_2("MbrId") val mbrId: String? = "",
                            @b_2("KeyWord") val keyWord: String? = "",
                            @b_2("DateS") val dateS: String? = "",
                            @b_2("DateE") val dateE: String? = "",
                            @b_2("PaggingArg") var paggingArg: PaggingArg = PaggingArg())
