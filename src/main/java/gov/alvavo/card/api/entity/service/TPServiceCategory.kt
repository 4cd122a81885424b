/*
 * Describes a service category with a localized name, an id, a sequence number and a last update
 * time, which Gson maps from JSON. It is Parcelable, and writeToParcel and createFromParcel share
 * one field order. The I18Label name goes first, written inline by its own writeToParcel and read
 * back by I18Label.CREATOR.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TPServiceCategory(
    @SerializedName("name")
    val name: I18Label,

    @SerializedName("id")
    val id: String,

    @SerializedName("seq")
    val seq: Int,

    @SerializedName("lastUpdateTime")
    val lastUpdateTime: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TPServiceCategory> {
        override fun createFromParcel(parcel: Parcel): TPServiceCategory {
            return TPServiceCategory(
                I18Label.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TPServiceCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name has to be written first because createFromParcel reads it first. If this order
        // changes, id, seq and lastUpdateTime are read from the wrong positions.
        name.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeInt(seq)
        dest.writeLong(lastUpdateTime)
    }
}
