/*
 * Holds four strings named for a key, an IV, a data key and the data, parcelled in declaration
 * order and printed as JSON through one shared Gson instance.
 */
package app.formdata

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator
import com.google.gson.Gson

class EncryptedData(
    val keyBase64String: String,
    val ivBase64String: String,
    val dataKey: String,
    val encryptData: String
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptedData) return false
        if (keyBase64String != other.keyBase64String) return false
        if (ivBase64String != other.ivBase64String) return false
        if (dataKey != other.dataKey) return false
        if (encryptData != other.encryptData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = keyBase64String.hashCode()
        result = 31 * result + ivBase64String.hashCode()
        result = 31 * result + dataKey.hashCode()
        result = 31 * result + encryptData.hashCode()
        return result
    }

    /**
     * Gson names the JSON keys after the property names, since none of them are annotated.
     */
    override fun toString(): String = gson.toJson(this)

    /**
     * The creator must read the four strings back in this same order; any other order would swap
     * fields on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyBase64String)
        dest.writeString(ivBase64String)
        dest.writeString(dataKey)
        dest.writeString(encryptData)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = MultiParcelCreator(18) as Parcelable.Creator<EncryptedData>

        @JvmField
        val gson = Gson()
    }
}
