// Stand-in: a library view's saved state with no fields of its own, read by MultiParcelCreator kind 20.
package app.records

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.MultiParcelCreator

class ParcelRecord(parcel: Parcel) : View.BaseSavedState(parcel) {
    companion object {
        @JvmField val CREATOR = MultiParcelCreator(20) as Parcelable.Creator<ParcelRecord>
    }
}
