/*
 * Describes a card layout as an optional Header plus an optional list of BodyItem sections, taken
 * from JSON and carried through a Parcel. Each field is written behind a 1/0 presence flag, and
 * the body list also carries its size. Each nested item writes its own contents, so the Creator
 * rebuilds the tree by calling the nested CREATORs in that same sequence.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardTemplate(

    @SerializedName("header")
    val header: Header? = null,
    @SerializedName("body")
    val body: List<BodyItem>? = null
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        header?.let {
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?:dest.writeInt(0)

        // Example: a missing header and one body item give 0, 1, 1, then that item's title,
        // module, button count and buttons.
        body?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { bodyItem ->
                bodyItem.writeToParcel(dest,flags)
            }
        }?:dest.writeInt(0)

    }

    class Creator : Parcelable.Creator<CardTemplate> {
        override fun createFromParcel(parcel: Parcel): CardTemplate {
            // The header flag must be read before the body flag, and the positional arguments rely
            // on left-to-right evaluation to keep that order.
            return CardTemplate(
                if (parcel.readInt() == 0) null else Header.CREATOR.createFromParcel(parcel),
               if (parcel.readInt() == 0) null else with(parcel) {

                    val bodyItems = arrayListOf<BodyItem>()
                    var x = 0
                    val count = readInt()
                    while (x != count) {
                        bodyItems.add(BodyItem.CREATOR.createFromParcel(this))
                        x++
                    }
                    bodyItems
                }
            )
        }

        override fun newArray(size: Int): Array<CardTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTemplate> = Creator()
    }
}
