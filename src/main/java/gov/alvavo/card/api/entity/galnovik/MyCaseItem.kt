/*
 * Holds one case record whose fields Gson fills from the JSON keys named in each SerializedName,
 * and lets Android pass it between components as a Parcelable. writeToParcel writes every field in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order, so the two
 * must be changed together. Each nullable Double coordinate is preceded by an Int flag, 0 for null
 * and 1 for present.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyCaseItem(
    @SerializedName("CaseNo")
    val caseNo: String? = "",
    @SerializedName("ApplySubject")
    val applySubject: String? = "",
    @SerializedName("ApplyContent")
    val applyContent: String? = "",
    @SerializedName("ApplyDte")
    val applyDte: String? = "",
    @SerializedName("ProcessSituation")
    val processSituation: String? = "",
    @SerializedName("ProcessSituationUS")
    val processSituationUS: String? = "",
    @SerializedName("HashCaseNo")
    val hashCaseNo: String? = "",
    @SerializedName("Location")
    val location: String? = "",
    @SerializedName("LocationLatitude")
    val locationLatitude: Double? = 0.0,
    @SerializedName("LocationLongitude")
    val locationLongitude: Double? = 0.0,
    @SerializedName("SatisfyMark")
    val satisfyMark: Boolean = false,
    @SerializedName("RowSequence")
    val rowSequence: Int = -1,
    @SerializedName("CaseFormType")
    val caseFormType: String? = "",
    @SerializedName("Features")
    val features: String? = "") : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<MyCaseItem> {
            // Reads by position: each read must match the type and place of its write in
            // writeToParcel, or every later field shifts and decodes as the wrong value.
            override fun createFromParcel(parcel: Parcel) = MyCaseItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
            // Returns an all-null array that the platform fills with instances when it unparcels
            // arrays.
            override fun newArray(size: Int): Array<MyCaseItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caseNo)
        parcel.writeString(applySubject)
        parcel.writeString(applyContent)
        parcel.writeString(applyDte)
        parcel.writeString(processSituation)
        parcel.writeString(processSituationUS)
        parcel.writeString(hashCaseNo)
        parcel.writeString(location)
        // A flag Int comes first because writeDouble cannot carry null; for example, a null
        // latitude writes only 0, and the reader then skips readDouble and yields null.
        if (locationLatitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(locationLatitude)
        }
        if (locationLongitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(locationLongitude)
        }
        // The Boolean travels as 1 or 0, and the reader treats any non-zero Int as true.
        parcel.writeInt(if (satisfyMark) 1 else 0)
        // Written as is, so the default -1 survives the round trip.
        parcel.writeInt(rowSequence)
        parcel.writeString(caseFormType)
        parcel.writeString(features)
    }
}
