/*
 * Represents one disaster report case read from JSON, with Gson mapping each property to its key.
 * Parcelize generates the Parcelable code so a case can move between Android screens.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also creates a no-argument constructor. Missing JSON
 * keys then keep these values: dataFlag -1, isFinish false, signReason null, and empty text
 * elsewhere.
 */
@Parcelize
data class DisasterReportCaseItem(
    @SerializedName("DataFlag")
    val dataFlag: Int = -1,
    @SerializedName("CaseLocationDistrict")
    val caseLocationDistrict: String = "",
    @SerializedName("DNID")
    val dNID: String = "",
    @SerializedName("CaseDescription")
    val caseDescription: String = "",
    @SerializedName("CaseCommunicateTime")
    val caseCommunicateTime: String = "",
    @SerializedName("IsFinish")
    val isFinish: Boolean = false,
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("PDNID")
    val pDNID: String = "",
    @SerializedName("SignReason")
    val signReason: String? = null,
    @SerializedName("PName")
    val pName: String = "",
    @SerializedName("DataFlagName")
    val dataFlagName: String = "",
    @SerializedName("CaseLocationDescription")
    val caseLocationDescription: String = ""
) : Parcelable
