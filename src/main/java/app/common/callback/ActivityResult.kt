package app.common.callback

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.common.callback.ActivityResultCreator

/**
 * Result code and optional data intent returned by an [Activity].
 *
 * @param resultCode The result code that [Activity.setResult] received from the other [Activity].
 * @param data The result intent passed through `setResult()`, if any.
 */
class ActivityResult(
    val resultCode: Int,

    val data: Intent?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = ActivityResultCreator(11)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" +
                when (resultCode) {
                    Activity.RESULT_OK -> "RESULT_OK"
                    Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                    else -> resultCode.toString()
                } +
                ", data=" + data +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 1/0 presence flag comes before the intent, so a reader can tell a null data from an
        // empty one. The reader must consume this int before unmarshalling an Intent, and only
        // when it is 1.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }
}
