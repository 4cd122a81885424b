/*
 * Groups a module name with its news buttons and parcels them as the module string, then a count,
 * then each button's fields; createFromParcel reads in that order and hands each item to
 * NewsBtnData's creator.
 */
package gov.alvavo.card.api.entity.news

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonJsonData(
    @SerializedName("module")
    val module: String,
    @SerializedName("body")
    val data: List<NewsBtnData>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(module)
        // list size first, then each item
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonJsonData> {
        override fun createFromParcel(parcel: Parcel): ButtonJsonData {
           val module = parcel.readString()!!
           // The count says how many button records follow: with 2, two NewsBtnData reads happen,
           // and with 0 the list comes back empty.
           val size = parcel.readInt()
           val list = ArrayList<NewsBtnData>(size)
           for (i in 0 until size) {
               list.add(NewsBtnData.CREATOR.createFromParcel(parcel))
           }
           return ButtonJsonData(module, list)
        }

        override fun newArray(size: Int): Array<ButtonJsonData?> {
            return arrayOfNulls(size)
        }
    }

}
