// Stand-in: a library's saved pair of ints, read by MultiParcelCreator kind 19 (second, then first).
package app.records

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

class IntPair : Parcelable {
    @JvmField var first = 0
    @JvmField var second = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(second)
        dest.writeInt(first)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(19) as Parcelable.Creator<IntPair>
    }
}
