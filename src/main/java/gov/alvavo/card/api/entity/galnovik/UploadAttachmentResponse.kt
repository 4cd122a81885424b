/*
 * Holds the reply to an attachment upload, a message and a file number, for Gson and Parcel
 * transport. Both fields default to an empty string when a Kotlin constructor call leaves them
 * out.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadAttachmentResponse(

    @SerializedName("msg")
    val msg: String? = "",

    @SerializedName("fileNo")
    val fileNo: String? = ""
) : Parcelable {
    /**
     * Both fields are nullable, so readString may return null. A null written by writeToParcel
     * comes back as null after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(msg)
            writeString(fileNo)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadAttachmentResponse> {
        override fun createFromParcel(parcel: Parcel): UploadAttachmentResponse {
            return UploadAttachmentResponse(parcel)
        }

        override fun newArray(size: Int): Array<UploadAttachmentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
