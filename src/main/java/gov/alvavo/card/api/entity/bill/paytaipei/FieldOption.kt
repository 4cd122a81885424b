/*
 * Option with an English name, an id and a name, read by Gson and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel agree on the order:
 * English name, id, name.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FieldOption(
    @SerializedName("optionEngName")
    val optionEngName: String,

    @SerializedName("optionId")
    val optionId: String,

    @SerializedName("optionName")
    val optionName: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionEngName)
        dest.writeString(optionId)
        dest.writeString(optionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FieldOption> {
        /**
         * Each readString must return non-null or the !! throws. Reading in a different order than
         * writeToParcel wrote would not fail; it would put the id into the English name.
         */
        override fun createFromParcel(parcel: Parcel): FieldOption {
            return FieldOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FieldOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldOption> = Creator()
    }
}
