/*
 * Carries a case ID and a query password, which Gson names CaseId and CasePassword, and parcels
 * them as two strings in that order.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 查詢條件 。
 */
data class OtherCaseRequest(
    /**
     * 案件編號。
     */
    @SerializedName("CaseId")
    val caseId: String? = "",
    /**
     * 查詢密碼。
     */
    @SerializedName("CasePassword")
    val casePassword: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<OtherCaseRequest> {
            // Reads without !! because both fields are nullable, so a null that writeToParcel
            // wrote comes back as null, not as the empty-string default.
            override fun createFromParcel(parcel: Parcel) = OtherCaseRequest(
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<OtherCaseRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caseId)
        parcel.writeString(casePassword)
    }
}
