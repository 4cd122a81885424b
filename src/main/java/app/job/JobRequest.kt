// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 11.
package app.job

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import android.app.PendingIntent
class JobRequest(@JvmField val version: Int, @JvmField val code: Int, @JvmField val intent: PendingIntent?, @JvmField val message: String?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Here the ids follow constructor order: version 1, code 2, intent 3 and message 4.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, version)
        SafeParcelWriter.writeInt(parcel, 2, code)
        // Because writeNull is false, a null intent is skipped rather than written; flags is
        // passed on to the PendingIntent's own writing.
        SafeParcelWriter.writeParcelable(parcel, 3, intent, flags, false)
        SafeParcelWriter.writeString(parcel, 4, message, false)
        // Closes the record begun above, so every field write must sit between these two calls or
        // it falls outside the stored size.
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(11) as android.os.Parcelable.Creator<JobRequest>
    }
}
