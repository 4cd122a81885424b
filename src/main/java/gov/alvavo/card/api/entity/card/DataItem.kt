/*
 * Carries one card data entry that Gson builds from the JSON keys imageUrl, actionUrl, desc,
 * content and status, and passes it between Android components through a hand-written Parcel
 * layout. writeToParcel and Creator.createFromParcel must agree field by field. The layout is two
 * strings, then desc, then content and status, each of those two preceded by an int presence flag.
 */
package gov.alvavo.card.api.entity.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("actionUrl") val actionUrl: String = "",
    @SerializedName("desc") val desc: TextUnit = TextUnit(),
    @SerializedName("content") val content: TextUnit? = TextUnit(),
    @SerializedName("status") val status: TextUnit? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(imageUrl)
            writeString(actionUrl)
            desc.writeToParcel(dest, flags)
            // A nullable TextUnit is written either as flag 0 alone or as flag 1 followed by its
            // own fields, so the reader knows whether one follows.
            if (content == null)
                writeInt(0)
            else {
                writeInt(1)
                content.writeToParcel(dest, flags)
            }
            if (status == null)
                writeInt(0)
            else {
                writeInt(1)
                status.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<DataItem> {
        override fun createFromParcel(parcel: Parcel): DataItem {
            // Reads back in exactly the order writeToParcel wrote. For example, a null status
            // leaves a trailing 0, which becomes null here and no TextUnit is parsed.
            return DataItem(parcel.readString()!!,
                            parcel.readString()!!,
                            TextUnit.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0)
                                null
                            else
                                TextUnit.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0)
                                null
                            else
                                TextUnit.CREATOR.createFromParcel(parcel)
                 )
        }

        override fun newArray(size: Int): Array<DataItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataItem> = Creator()
    }
}
