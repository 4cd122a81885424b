// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 28.
package app.connection

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import android.os.IBinder
import app.job.JobRequest
/**
 * Five fields under ids 1 to 5: the version int, a binder, a job parcelable and two boolean flags.
 */
class ServiceRequest(@JvmField val configurationVersion: Int, @JvmField val serviceBinder: IBinder?, @JvmField val job: JobRequest?, @JvmField val isManagedClient: Boolean, @JvmField val isExpressClient: Boolean) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, configurationVersion)
        // The binder goes in as an object reference, not as copied data; a null binder is skipped,
        // as writeNull is false.
        SafeParcelWriter.writeIBinder(parcel, 2, serviceBinder, false)
        // The job writes its own fields and receives the caller's flags unchanged.
        SafeParcelWriter.writeParcelable(parcel, 3, job, flags, false)
        // Each boolean is stored as an int field, 1 for true and 0 for false.
        SafeParcelWriter.writeBoolean(parcel, 4, isManagedClient)
        SafeParcelWriter.writeBoolean(parcel, 5, isExpressClient)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(28) as android.os.Parcelable.Creator<ServiceRequest>
    }
}
