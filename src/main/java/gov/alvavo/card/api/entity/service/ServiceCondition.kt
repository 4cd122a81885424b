/*
 * Represents a condition made of key, operator and value strings, which Gson fills from JSON and
 * which can be passed between Android components as a Parcelable.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceCondition(
    @SerializedName("key")
    val key: String,
    @SerializedName("operator")
    val operator: String,
    @SerializedName("value")
    val value: String
    ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ServiceCondition> {
        override fun createFromParcel(parcel: Parcel): ServiceCondition {
            // Reads the three strings in the order writeToParcel writes them, and !! throws if any
            // of them was parceled as null.
            return ServiceCondition(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ServiceCondition?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(operator)
        dest.writeString(value)
    }
}
