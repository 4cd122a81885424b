/*
 * Holds three reply flags that Gson writes under capitalized keys, each defaulting to N. The
 * secondary constructor sets only inspectorGo from its argument.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

data class FormArg1(
    @SerializedName("TextReply")
    val textReply: String = "N",
    @SerializedName("TelReply")
    val telReply: String = "N",
    @SerializedName("InspectorGo")
    val inspectorGo: String = "N"
)
{
    constructor(reportContactNotification: String) : this(inspectorGo = reportContactNotification)
}
