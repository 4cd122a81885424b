/*
 * A record with no fields. It writes an empty safe-parcel object, and OpaqueRecordCreator reads
 * one back by skipping its fields and calling the constructor.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class PromotionInfo : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel))
    }

    companion object {
        @JvmField val CREATOR = OpaqueRecordCreator(::PromotionInfo) { arrayOfNulls<PromotionInfo>(it) }
    }
}
