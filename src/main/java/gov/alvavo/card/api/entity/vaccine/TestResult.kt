/*
 * Holds a test report that Gson fills from JSON and that Android can pass between components in a
 * Parcel. writeToParcel writes the fields in declared order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package gov.alvavo.card.api.entity.vaccine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**檢驗報告資料回傳*/
data class TestResult(
    @SerializedName("certLssuer")
    val certLssuer: String?,
    @SerializedName("hasData")
    val hasData: Boolean?,
    @SerializedName("testingFacility")
    val testingFacility: String?,
    @SerializedName("reportData")
    val reportData: String?,
    @SerializedName("collectionData")
    val collectionData: String?,
    @SerializedName("testResult")
    val testResult: String?
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel exactly, because swapping two lines would
     * shift every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(

        parcel.readString(),
        // presence flag, then the value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certLssuer)
        // If hasData is null, only 0 is written. True writes 1 then 1, and false writes 1 then 0.
        hasData?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(testingFacility)
        parcel.writeString(reportData)
        parcel.writeString(collectionData)
        parcel.writeString(testResult)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TestResult> {
        override fun createFromParcel(parcel: Parcel): TestResult {
            val testResult = TestResult(parcel)
            return testResult
        }

        override fun newArray(size: Int): Array<TestResult?> {
            return arrayOfNulls(size)
        }
    }
}
