package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an instance can be built with no arguments; dataFlag then is -1,
 * isFinish false, and only signReason may be null.
 */
@Parcelize
data class DisasterReportCaseItem(
    @b_2("DataFlag")
    val dataFlag: Int = -1,
    @b_2("CaseLocationDistrict")
    val caseLocationDistrict: String = "",
    @b_2("DNID")
    val dNID: String = "",
    @b_2("CaseDescription")
    val caseDescription: String = "",
    @b_2("CaseCommunicateTime")
    val caseCommunicateTime: String = "",
    @b_2("IsFinish")
    val isFinish: Boolean = false,
    @b_2("Name")
    val name: String = "",
    @b_2("PDNID")
    val pDNID: String = "",
    @b_2("SignReason")
    val signReason: String? = null,
    @b_2("PName")
    val pName: String = "",
    @b_2("DataFlagName")
    val dataFlagName: String = "",
    @b_2("CaseLocationDescription")
    val caseLocationDescription: String = ""
) : Parcelable
