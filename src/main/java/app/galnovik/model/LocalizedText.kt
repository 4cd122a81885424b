/*
 * Holds English and Traditional Chinese versions of a text, mapped by Gson from the en and zh_tw
 * keys, and parcels both as nullable strings.
 */
package app.galnovik.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.parcelableCreator
import com.google.gson.annotations.SerializedName

data class LocalizedText(@SerializedName("en") val english: String?,
                    @SerializedName("zh_tw") val traditionalChinese: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = parcelableCreator(::LocalizedText)
    }

    /**
     * Reads english then traditionalChinese, the order writeToParcel writes them; nulls pass
     * through unchanged.
     */
    constructor(parcelIn: Parcel) : this(
            parcelIn.readString(),
            parcelIn.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "R18NFile(en=$english, zh_tw=$traditionalChinese)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(english)
        writeString(traditionalChinese)
    }
}
