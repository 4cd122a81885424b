/*
 * Holds one form's fields for Gson, which writes each property under its SerializedName key. The
 * TextReply, TelReply and InspectorGo flags are "N" unless a value is given.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

data class FormArg5(
    @SerializedName("WasteCount")
    val wasteCount: String? = null,
    @SerializedName("WasteName")
    val wasteName: String? = null,
    @SerializedName("TextReply")
    val textReply: String = "N",
    @SerializedName("TelReply")
    val telReply: String = "N",
    @SerializedName("InspectorGo")
    val inspectorGo: String = "N"
)
{
    /**
     * Puts caseMark into wasteCount and caseTel into wasteName. textReply and telReply stay "N".
     */
    constructor(caseTel: String?, caseMark: String?, reportContactNotification: String) : this(wasteCount = caseMark, wasteName = caseTel, inspectorGo = reportContactNotification)
}
