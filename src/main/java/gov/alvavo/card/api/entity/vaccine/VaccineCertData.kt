/*
 * Wraps a vaccination record, an update time and a test result from the JSON reply, and makes the
 * whole set Parcelable. The Parcel constructor rebuilds the nested objects through their own
 * CREATORs, in the order writeToParcel wrote them.
 */
package gov.alvavo.card.api.entity.vaccine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**結果資料*/
data class VaccineCertData(
    @SerializedName("vaccinaction")
    val vaccinaction: Vaccinaction,
    @SerializedName("updateTime")
    val updateTime: String?,
    @SerializedName("testResult")
    val testResult: TestResult
) : Parcelable {
    constructor(parcel: Parcel) : this(
        vaccinaction = Vaccinaction.CREATOR.createFromParcel(parcel),
        updateTime = parcel.readString(),
        testResult = TestResult.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written in place with no class name or null marker, so both must be
        // non-null and the reader must call the matching CREATOR directly.
        vaccinaction.writeToParcel(parcel, flags)
        parcel.writeString(updateTime)
        testResult.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<VaccineCertData> {
        override fun createFromParcel(parcel: Parcel): VaccineCertData {
            val vaccineCertData = VaccineCertData(parcel)
            return vaccineCertData
        }

        override fun newArray(size: Int): Array<VaccineCertData?> {
            return arrayOfNulls(size)
        }
    }
}
