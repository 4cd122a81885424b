/*
 * Holds a person's household registration query result as parsed by Gson, and passes it between
 * Android components as a parcel. writeToParcel and Creator.createFromParcel share one field
 * order: realName, citizen, residentAddress, nativePeople, householdValidStatus.
 */
package gov.alvavo.card.api.entity.my

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 戶籍資料
 */
data class HouseholdData
(
    /**
     * 姓名
     */
    @SerializedName("realName")
    val realName: String = "",

    /**
     * 是否為公民
     */
    @SerializedName("citizen")
    val citizen: Boolean = false,
    /**
     * 戶籍地址
     */
    @SerializedName("residentAddress")
    val residentAddress: String = "",

    /**
     * 是否為原住民
     */
    @SerializedName("nativePeople")
    val nativePeople: Boolean = false,

    /**
     * 戶籍資料查詢結果
     */
    @SerializedName("householdValidStatus")
    val householdValidStatus: String = ""
): Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(realName)
        // Booleans travel as ints, 1 for true and 0 for false. createFromParcel treats any nonzero
        // value as true.
        parcel.writeInt(if (citizen)1 else 0)
        parcel.writeString(residentAddress)
        parcel.writeInt(if (nativePeople)1 else 0)
        parcel.writeString(householdValidStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HouseholdData> {
        override fun createFromParcel(parcel: Parcel): HouseholdData {
            // Arguments are evaluated left to right, so each read matches the write at the same
            // position. The !! on the three strings holds since their fields are non-null Strings.
            return HouseholdData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HouseholdData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HouseholdData> = Creator()
    }

}
