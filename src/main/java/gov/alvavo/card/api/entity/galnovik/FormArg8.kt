/*
 * Holds a second phone field, waste count and name, a waste owner name and three reply flags, each
 * serialized by Gson under its key. tel2 defaults to an empty string and the flags to "N".
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

data class FormArg8(
    @SerializedName("Tel2")
    val tel2: String = "",
    @SerializedName("WasteCount")
    val wasteCount: String? = null,
    @SerializedName("WasteName")
    val wasteName: String? = null,
    @SerializedName("WasteOwnerName")
    val wasteOwnerName: String? = null,
    @SerializedName("TextReply")
    val textReply: String = "N",
    @SerializedName("TelReply")
    val telReply: String = "N",
    @SerializedName("InspectorGo")
    val inspectorGo: String = "N"
)
{
    /**
     * A null caseAddr becomes "" in tel2, so tel2 is never null. caseLocation, caseTel and
     * caseName go to wasteCount, wasteName and wasteOwnerName, and caseAppr sets inspectorGo.
     */
    constructor(caseLocation: String?, caseAddr: String?, caseTel: String?, caseName: String?, caseAppr: String) :
        this(tel2 = caseAddr ?: "", wasteCount = caseLocation, wasteName = caseTel, wasteOwnerName = caseName, inspectorGo = caseAppr)
}
