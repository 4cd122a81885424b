// Stand-in: a library's saved int, read by MultiParcelCreator kind 27.
package app.view

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

class IntRecord : Parcelable {
    @JvmField var value = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(27) as Parcelable.Creator<IntRecord>
    }
}
