// Stand-in: a library view's saved state holding one optional int, read by ParcelCreator kind 7.
package app.state

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.ParcelCreator

class ParcelableInteger(parcel: Parcel) : View.BaseSavedState(parcel) {
    @JvmField var value: Int? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeValue(value)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(7) as Parcelable.Creator<ParcelableInteger>
    }
}
