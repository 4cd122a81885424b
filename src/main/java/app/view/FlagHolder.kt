// Stand-in: a library view's saved state holding one flag, read by MultiParcelCreator kind 28.
package app.view

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.MultiParcelCreator

class FlagHolder(parcel: Parcel) : View.BaseSavedState(parcel) {
    @JvmField var enabled = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeByte(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(28) as Parcelable.Creator<FlagHolder>
    }
}
