/*
 * Models an error response whose fields Gson maps from the status, name, reasonPhrase and friendly
 * keys, and passes it through a Parcel with an int flag written ahead of the optional friendly
 * text.
 */
package app.galnovik.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.parcelableCreator
import com.google.gson.annotations.SerializedName

data class ErrorMessage(@SerializedName("status") val status: String,
                   @SerializedName("name") val name: String,
                   @SerializedName("reasonPhrase") val reasonPhrase: String,
                   @SerializedName("friendly") val friendly: LocalizedText?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = parcelableCreator(::ErrorMessage)
    }

    constructor(parcelIn: Parcel) : this(parcelIn.readString() as String,
            parcelIn.readString() as String,
            parcelIn.readString() as String,
            if (parcelIn.readInt() == 0) null else LocalizedText(parcelIn))

    override fun describeContents(): Int = 0

    override fun toString(): String =
            "ErrorMsg(status=$status, name=$name, reasonPhrase=$reasonPhrase, friendly=$friendly)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(status)
        writeString(name)
        writeString(reasonPhrase)
        // Writing the flag first keeps the reader in step whether or not friendly is present.
        if(friendly == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            friendly.writeToParcel(dest, flags)
        }
    }
}
