/*
 * Holds one piece of styled text (background colour, text, text colour and alignment). Gson fills
 * it from JSON keys of the same names, and it is passed between Android components as a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: the three
 * strings, then alignment.
 */
package gov.alvavo.card.api.entity.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextUnit(
    @SerializedName("textBgColor")
    val textBgColor: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("textColor")
    val textColor: String = "",
    @SerializedName("textAlign")
    val textAlign: Int? = -1
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textBgColor)
        parcel.writeString(text)
        parcel.writeString(textColor)
        // presence flag first, then the value when present
        if (textAlign == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(textAlign)
        }
    }

    /**
     * Reads fields back in the order they were written. For textAlign, a flag of 0 gives null,
     * while a flag of 1 followed by -1 gives back -1.
     */
    class Creator : Parcelable.Creator<TextUnit> {
        override fun createFromParcel(parcel: Parcel): TextUnit {
            return TextUnit(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TextUnit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextUnit> = Creator()
    }

}
