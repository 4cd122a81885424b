package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * Gson fills these by the JSON keys; params keeps the raw JsonObject value as received.
 */
data class QRCodeData(

    @SerializedName("type")
    val type:String,
    @SerializedName("id")
    val id:String,
    @SerializedName("params")
    val params: JsonObject

)
