/*
 * Describes one service button read from JSON by Gson through the SerializedName keys, and carries
 * it between Android components as a Parcel. The writer and CREATOR.createFromParcel must keep the
 * same field order, because a Parcel stores no field names. The nested Label and toolbar setting
 * write and read their own fields inline at their positions.
 */
package gov.alvavo.card.api.entity.cofig

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import gov.alvavo.card.api.entity.ToolbarSetting

data class ButtonsItem(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("order")
    val order: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("label")
    val label: Label,
    @SerializedName("location")
    val location: Boolean,
    @SerializedName("highlight")
    val highlight: Boolean,
    @SerializedName("toolbar")
    val toolbarSetting: ToolbarSetting,
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(url)
        parcel.writeString(iconUrl)
        parcel.writeString(name)
        parcel.writeString(type)
        // Label writes its fields straight into this parcel, so createFromParcel must call
        // Label.CREATOR at this same point.
        label.writeToParcel(parcel, flags)
        parcel.writeInt(if (location) 1 else 0)
        parcel.writeInt(if (highlight) 1 else 0)
        toolbarSetting.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonsItem> {
        override fun createFromParcel(parcel: Parcel): ButtonsItem {
            // The arguments follow the write order, and each !! throws if the parcel holds a null
            // string in that slot.
            return ButtonsItem(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcelableCreator<ToolbarSetting>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ButtonsItem?> {
            return arrayOfNulls(size)
        }
    }
}
