/*
 * Carries a case's processing state as six nullable strings: status, closing time, deadline and
 * executing unit, plus US-suffixed variants of status and unit. Gson fills them from JSON keys,
 * and the class passes between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel move the six values in one fixed order, which must match the
 * constructor's parameters.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so an instance can be built with no arguments or with only some
 * fields named.
 */
data class CaseProcessStatus (
        @SerializedName("Status")
        val status: String? = null,

        @SerializedName("StatusUS")
        val statusUS: String? = null,

        @SerializedName("Closedat")
        val closedat: String? = null,

        @SerializedName("Deadline")
        val deadline: String? = null,

        @SerializedName("ExeOrgUnit")
        val exeOrgUnit: String? = null,

        @SerializedName("ExeOrgUnitUS")
        val exeOrgUnitUS: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(statusUS)
        dest.writeString(closedat)
        dest.writeString(deadline)
        dest.writeString(exeOrgUnit)
        dest.writeString(exeOrgUnitUS)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CaseProcessStatus> {
        /**
         * Reads all six strings by position; no read is asserted, so a null in any slot stays
         * null.
         */
        override fun createFromParcel(parcel: Parcel): CaseProcessStatus {
            return CaseProcessStatus(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CaseProcessStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaseProcessStatus> = Creator()
    }
}
