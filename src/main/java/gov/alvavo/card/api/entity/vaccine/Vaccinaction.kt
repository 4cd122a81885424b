/*
 * Holds one vaccination record that Gson fills from JSON and that is made Parcelable so it can be
 * passed between Android components. Strings are written as they are, while each nullable Int or
 * Boolean goes out as a presence flag followed by its value. The Parcel constructor, used by
 * CREATOR, must read in the same order that writeToParcel writes.
 */
package gov.alvavo.card.api.entity.vaccine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**疫苗接種資料*/
data class Vaccinaction(
    @SerializedName("certLssuer")
    val certLssuer: String?,
    @SerializedName("vaccineName")
    val vaccineName: String?,
    @SerializedName("numberOfDoes")
    val numberOfDoes: Int?,
    @SerializedName("hasData")
    val hasData: Boolean?,
    @SerializedName("totalODoes")
    val totalODoes: Int?,
    @SerializedName("vaccinactionData")
    val vaccinactionData: String?,
    @SerializedName("certCountry")
    val certCountry: String?,
    @SerializedName("vaccineVender")
    val vaccineVender: String?
) : Parcelable {
    /**
     * Each flag is read first, so for a null value the second readInt is never called and the
     * stream stays aligned with the writer.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // nullable values: presence flag, then the value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certLssuer)
        parcel.writeString(vaccineName)
        // For numberOfDoes = 2 this writes 1 then 2; for null it writes just 0, which the
        // constructor turns back into null.
        numberOfDoes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        hasData?.let {
            parcel.writeInt(1)
            // Booleans are stored as 1 or 0 and restored with != 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        totalODoes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(vaccinactionData)
        parcel.writeString(certCountry)
        parcel.writeString(vaccineVender)
    }

    companion object CREATOR : Parcelable.Creator<Vaccinaction> {
        override fun createFromParcel(parcel: Parcel): Vaccinaction {
            val vaccinaction = Vaccinaction(parcel)
            return vaccinaction
        }

        override fun newArray(size: Int): Array<Vaccinaction?> {
            return arrayOfNulls(size)
        }
    }
}
