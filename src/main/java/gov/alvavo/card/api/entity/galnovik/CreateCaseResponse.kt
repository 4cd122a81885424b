/*
 * Holds the case numbers returned after a case is created, read by Gson and passed around as a
 * Parcelable.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateCaseResponse(
    @SerializedName("CaseNo")
    val caseNo: String? = "",
    @SerializedName("HaseCaseNo")
    val hashCaseNo: String? = "",
) : Parcelable
