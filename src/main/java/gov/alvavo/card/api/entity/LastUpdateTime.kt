/*
 * Wraps one Long timestamp so it can be read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastUpdateTime(
    @SerializedName("lastUpdateTime")
    val lastUpdateTime: Long
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.lastUpdateTime)
    }
    
    class Creator : Parcelable.Creator<LastUpdateTime> {
        
        /**
         * Reads back the single Long that writeToParcel writes, so any added field must be written
         * and read in the same order.
         */
        override fun createFromParcel(parcel: Parcel): LastUpdateTime {
            return LastUpdateTime(parcel.readLong())
        }
        
        override fun newArray(size: Int): Array<LastUpdateTime?> {
            return arrayOfNulls(size)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastUpdateTime> = Creator()
    }
}
