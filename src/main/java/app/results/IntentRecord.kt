// Stand-in: a Google Play services record (its safe-parcel layout), read by MultiParcelCreator kind 21.
package app.results

import android.content.Intent
import android.os.Parcel
import app.parcel.MultiParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * Holds a result code, flags and an optional Intent, written as a safe parcel.
 */
class IntentRecord(@JvmField val code: Int, @JvmField val flags: Int, @JvmField val intent: Intent?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, code)
        // this.flags is the record's own field. The bare flags is writeToParcel's parameter, which
        // is passed on to the nested intent's writer.
        SafeParcelWriter.writeInt(parcel, 2, this.flags)
        // The final false means a null intent is left out of the parcel instead of being written
        // as a null entry.
        SafeParcelWriter.writeParcelable(parcel, 3, intent, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(21) as android.os.Parcelable.Creator<IntentRecord>
    }
}
