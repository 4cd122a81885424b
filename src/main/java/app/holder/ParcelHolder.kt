// Stand-in: a library view's saved state with no fields of its own, read by ParcelCreator kind 14.
package app.holder

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.ParcelCreator

class ParcelHolder(parcel: Parcel) : View.BaseSavedState(parcel) {
    companion object {
        @JvmField val CREATOR = ParcelCreator(14) as Parcelable.Creator<ParcelHolder>
    }
}
