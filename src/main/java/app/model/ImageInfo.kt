/*
 * A Parcelable data class for an image result; equality and copy cover all eight properties.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class ImageInfo(
    val resultCode: String,
    val resultMsg: String,
    val photo: Uri?,
    val imgW300: String,
    val imgSource: String,
    val issueDate: Long,
    val issueTime: String,
    val isInactive: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator must read the fields in exactly this order, because a plain Parcel has no
        // field ids.
        dest.writeString(resultCode)
        dest.writeString(resultMsg)
        dest.writeParcelable(photo, flags)
        dest.writeString(imgW300)
        dest.writeString(imgSource)
        dest.writeLong(issueDate)
        dest.writeString(issueTime)
        // The boolean goes out as an int: 1 when inactive, 0 otherwise.
        dest.writeInt(if (isInactive) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(15) as Parcelable.Creator<ImageInfo>
    }
}
