package app.common.callback

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.p_2

/**
 * Request for starting an [IntentSender] for a result.
 */
class IntentSenderRequest(
    /** The [IntentSender] to start. */
    val intentSender: IntentSender,

    /** An optional intent to combine with the base intent. Can be null. */
    val fillInIntent: Intent?,

    /** Intent flags to be applied to the intent. */
    val flagsMask: Int,

    /** Intent flag values to be applied to the intent. */
    val flagsValues: Int
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = p_2(12)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the wire format. The reader must read intentSender, fillInIntent,
     * flagsMask and flagsValues in this order. fillInIntent may be null, which writeParcelable
     * records itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }
}
