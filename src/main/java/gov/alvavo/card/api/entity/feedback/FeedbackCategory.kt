/*
 * Parcelable holder of a name and two optional integers, written to and read from the parcel field
 * by field in a fixed order.
 */
package gov.alvavo.card.api.entity.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackCategory(
        val name: String? = null,
        val id: Int? = null,
        val seq: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Each nullable Int is written as a presence flag and then its value, so an id of 5 writes
        // 1 then 5, while a null id writes only 0.
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(id) }
        if (seq == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(seq) }
    }

    companion object CREATOR : Parcelable.Creator<FeedbackCategory> {
        override fun createFromParcel(parcel: Parcel): FeedbackCategory {
            // Arguments are read left to right in write order, and a 0 flag yields null without
            // consuming a value.
            return FeedbackCategory(
                    parcel.readString(),
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    if (parcel.readInt()==0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FeedbackCategory?> {
            return arrayOfNulls(size)
        }
    }
}
