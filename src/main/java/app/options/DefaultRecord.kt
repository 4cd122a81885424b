// Stand-in: a library's saved flag and label, read by MultiParcelCreator's default branch.
package app.options

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

class DefaultRecord : Parcelable {
    @JvmField var enabled = false
    @JvmField var label: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(label)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(29) as Parcelable.Creator<DefaultRecord>
    }
}
