/*
 * Holds a pair of texts under the keys tw and en, read by Gson and written inline inside a
 * ButtonsItem parcel.
 */
package gov.alvavo.card.api.entity.cofig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Label(
    @SerializedName("tw")
    val tw: String,
    @SerializedName("en")
    val en: String,
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tw)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Label> {
        /**
         * Reads tw and then en, the order writeToParcel used, and !! throws if either slot holds a
         * null string.
         */
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }
}
