/*
 * Pairs a grantServiceId with an integer seq, both from JSON, and parcels them as a string then an
 * int.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyServiceInfo(
        @SerializedName("grantServiceId")
        val grantServiceId: String,
        @SerializedName("seq")
        val seq: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grantServiceId)
        parcel.writeInt(seq)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyServiceInfo> {
        override fun createFromParcel(parcel: Parcel): MyServiceInfo {
            // The reads follow the write order, and !! throws if grantServiceId was written as
            // null.
            return MyServiceInfo(
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<MyServiceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyServiceInfo> = Creator()
    }
}
