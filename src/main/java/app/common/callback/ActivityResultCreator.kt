/*
 * Rebuilds an ActivityResult from a parcel in a fixed order. It reads the result code, then a flag
 * int: 0 means no Intent, and any other value means an Intent follows for Intent.CREATOR to read.
 */
package app.common.callback

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.common.callback.ActivityResult

class ActivityResultCreator(private val kind: Int) : Parcelable.Creator<ActivityResult> {
    override fun createFromParcel(source: Parcel): ActivityResult {
        val resultCode = source.readInt()
        return ActivityResult(resultCode, if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source))
    }

    override fun newArray(size: Int): Array<ActivityResult?> = arrayOfNulls(size)
}
