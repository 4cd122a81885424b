/*
 * Carries a third form's answers for Gson, defaulting text fields to empty strings and reply flags
 * to "N". A secondary constructor converts typed or nullable inputs into those string fields.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

data class FormArg4(
    @SerializedName("Addr3") val addr3: String? = "",
    @SerializedName("Appointment") val appointment: String = "",
    @SerializedName("Addr1") val addr1: String? = "",
    @SerializedName("Addr2") val addr2: String? = "",
    @SerializedName("PollutionItem") val pollutionItem: String = "",
    @SerializedName("PulluterName") val pulluterName: String = "",
    @SerializedName("PulluterProf") val pulluterProf: String = "",
    @SerializedName("PulluterTel") val pulluterTel: String = "",
    @SerializedName("TextReply") val textReply: String = "N",
    @SerializedName("TelReply") val telReply: String = "N",
    @SerializedName("InspectorGo") val inspectorGo: String = "N"
)
{
    /**
     * Overload resolution picks this constructor over the primary one when appointment is an Int,
     * which becomes its decimal string (3 gives "3"). A null pulluterName or pulluterTel becomes
     * "", and textReply and telReply stay "N".
     */
    constructor(addr3: String?, appointment: Int, addr1: String?, addr2: String?, pollutionItem: String, pulluterName: String?, pulluterProf: String, pulluterTel: String?, reportContactNotification: String) :
        this(addr3, appointment.toString(), addr1, addr2, pollutionItem, pulluterName ?: "", pulluterProf, pulluterTel ?: "", inspectorGo = reportContactNotification)
}
