package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three reply flags default to "N"; set only those needed.
 */
data class FormArg1(
    @b_2("TextReply")
    val textReply: String = "N",
    @b_2("TelReply")
    val telReply: String = "N",
    @b_2("InspectorGo")
    val inspectorGo: String = "N"
)
{
    constructor(reportContactNotification: String) : this(inspectorGo = reportContactNotification)
}
