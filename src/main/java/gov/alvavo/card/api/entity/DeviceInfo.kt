/*
 * Holds a device's name and id plus optional certificate id and serial, each mapped to its JSON
 * key for Gson.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("certId")
    val certId: String? = "",
    @SerializedName("certSN")
    val certSN: String? = ""
)
