/*
 * Holds one record that Gson parses from the JSON keys named in @SerializedName, and flattens it
 * into an Android Parcel so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must handle the ten fields in the same order, because a Parcel stores
 * values by position and not by name.
 */
package gov.alvavo.card.api.entity.platform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * and any key missing from the JSON keeps its empty-string or zero default.
 */
data class PlatformApplyData(
    @SerializedName("memberno") val memberno: String = "",
    @SerializedName("crtdate") val crtdate: Long = 0,
    @SerializedName("charge") val charge: String = "",
    @SerializedName("applydate") val applydate: String = "",
    @SerializedName("property") val property: String = "",
    @SerializedName("descmessage") val descmessage: String = "",
    @SerializedName("casename") val casename: String = "",
    @SerializedName("deptno") val deptno: String = "",
    @SerializedName("masterno") val masterno: String = "",
    @SerializedName("deptname") val deptname: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberno)
        // crtdate is the only non-string field and is written second as a long, so
        // createFromParcel must call readLong at that same position.
        parcel.writeLong(crtdate)
        parcel.writeString(charge)
        parcel.writeString(applydate)
        parcel.writeString(property)
        parcel.writeString(descmessage)
        parcel.writeString(casename)
        parcel.writeString(deptno)
        parcel.writeString(masterno)
        parcel.writeString(deptname)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlatformApplyData> {
        override fun createFromParcel(parcel: Parcel): PlatformApplyData {
            // Values are read back in constructor-parameter order, which must match the write
            // order; the !! makes a null string read throw instead of building an object with a
            // null field.
            return PlatformApplyData(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The framework uses this to allocate typed arrays when it unparcels lists, and every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<PlatformApplyData?> {
            return arrayOfNulls(size)
        }
    }
}
