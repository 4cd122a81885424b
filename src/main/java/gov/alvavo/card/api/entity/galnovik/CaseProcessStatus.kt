package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so an instance can be built with only some fields known.
 */
data class CaseProcessStatus (
        @b_2("Status")
        val status: String? = null,

        @b_2("StatusUS")
        val statusUS: String? = null,

        @b_2("Closedat")
        val closedat: String? = null,

        @b_2("Deadline")
        val deadline: String? = null,

        @b_2("ExeOrgUnit")
        val exeOrgUnit: String? = null,

        @b_2("ExeOrgUnitUS")
        val exeOrgUnitUS: String? = null
) : Parcelable {

    /**
     * Write order must match the constructor order used in createFromParcel. Any field may be
     * null, and writeString keeps that null.
     */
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
