// Stand-in: a Google Play services record (its safe-parcel layout), read by MultiParcelCreator kind 23.
package app.results

import android.os.Parcel
import app.connection.ServiceRequest
import app.parcel.MultiParcelCreator
import app.job.JobRequest
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * Carries a code together with an optional JobRequest and an optional ServiceRequest, in
 * safe-parcel form.
 */
class JobRecord(@JvmField val code: Int, @JvmField val request: JobRequest?, @JvmField val extra: ServiceRequest?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The start position returned here must be handed to finishObjectHeader, which fills in
        // the object's total length.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, code)
        // With writeNull false, a null request or extra is skipped, so readers see that field as
        // absent.
        SafeParcelWriter.writeParcelable(parcel, 2, request, flags, false)
        SafeParcelWriter.writeParcelable(parcel, 3, extra, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(23) as android.os.Parcelable.Creator<JobRecord>
    }
}
