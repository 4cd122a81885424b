/*
 * Writes a level, an enabled flag, a name, a description and nested ChannelRecord and
 * PromotionInfo objects as safe-parcel fields 1 to 6.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class RecordHolder : AbstractSafeParcelable() {
    @JvmField var level = 0
    @JvmField var enabled = false
    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var channel: ChannelRecord? = null
    @JvmField var promotion: PromotionInfo? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // level and enabled are always written, even at 0 and false, while the four object fields
        // are left out when null.
        SafeParcelWriter.writeInt(parcel, 1, level)
        SafeParcelWriter.writeBoolean(parcel, 2, enabled)
        SafeParcelWriter.writeString(parcel, 3, name, false)
        SafeParcelWriter.writeString(parcel, 4, description, false)
        SafeParcelWriter.writeParcelable(parcel, 5, channel, flags, false)
        // promotion nests only an empty object, because PromotionInfo writes no fields of its own.
        SafeParcelWriter.writeParcelable(parcel, 6, promotion, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(5) as android.os.Parcelable.Creator<RecordHolder>
    }
}
