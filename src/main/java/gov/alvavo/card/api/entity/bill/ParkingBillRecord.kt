/*
 * Holds one parking bill record read by Gson and makes it Parcelable, so it can travel in Android
 * Intents or Bundles. writeToParcel writes the six fields in declaration order, and the nested
 * Creator reads them back positionally in that same order. CREATOR exposes the Creator to the
 * framework, which uses it to rebuild instances and arrays.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParkingBillRecord(@SerializedName("amount")
                             val amount: Int = -1,
                             @SerializedName("parkedTime")
                             val parkedTime: String = "",
                             @SerializedName("ticketNo")
                             val ticketNo: String = "",
                             @SerializedName("paidDate")
                             val paidDate: String = "",
                             @SerializedName("paidSource")
                             val paidSource: String = "",
                             @SerializedName("parkedDate")
                             val parkedDate: String = ""): Parcelable {

    /**
     * Returns 0 because the record holds only an int and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in Creator.createFromParcel; reordering either
     * side shifts every later field, for example putting ticketNo into parkedTime.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        dest.writeString(parkedTime)
        dest.writeString(ticketNo)
        dest.writeString(paidDate)
        dest.writeString(paidSource)
        dest.writeString(parkedDate)
    }

    class Creator : Parcelable.Creator<ParkingBillRecord> {
        override fun createFromParcel(parcel: Parcel): ParkingBillRecord {
            // Reads amount first, then parkedTime, ticketNo, paidDate, paidSource and parkedDate,
            // exactly as writeToParcel wrote them; each !! throws if the parcel yields a null
            // string.
            return ParkingBillRecord(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ParkingBillRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingBillRecord> = Creator()
    }
}
