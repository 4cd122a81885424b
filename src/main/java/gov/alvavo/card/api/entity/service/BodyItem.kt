/*
 * Represents one body section: a localized title, a module string and a list of button entries,
 * copied field by field into a Parcel. None of these fields is nullable, so no presence flags are
 * written. The layout is the title's own data, then module, then the button count, then each
 * button.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BodyItem(
    @SerializedName("title")
    val title: I18Label,
    @SerializedName("module")
    val module: String,
    @SerializedName("button")
    val button: List<ServiceIdInfo>

):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest,flags)
        dest.writeString(module)
        dest.writeInt(button.size)
        button.forEach { btn->
            btn.writeToParcel(dest,flags)
        }
    }

    class Creator : Parcelable.Creator<BodyItem> {
        override fun createFromParcel(parcel: Parcel): BodyItem {
            // The !! on module holds for parcels made by writeToParcel, which always writes a
            // non-null String here.
            return BodyItem(
                title = I18Label.CREATOR.createFromParcel(parcel),
                module = parcel.readString()!!,
                button = with(parcel) {
                    val btns = arrayListOf<ServiceIdInfo>()
                    var x = 0
                    // The count is read before the loop. With a count of 3, ServiceIdInfo entries
                    // are built for x = 0, 1 and 2, in the order they were written.
                    val count = readInt()
                    while (x != count) {
                        btns.add(ServiceIdInfo.CREATOR.createFromParcel(this))
                        x++
                    }
                    btns
                }
            )
        }

        override fun newArray(size: Int): Array<BodyItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BodyItem> = Creator()
    }
}
