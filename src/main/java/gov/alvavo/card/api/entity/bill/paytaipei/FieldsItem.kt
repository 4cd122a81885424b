/*
 * Form field entry with mutable data, an id and a name, mapped by Gson and carried through Parcels
 * in the order data, id, name. The property setter, assignFieldData and the data alias all write
 * the same backing field.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FieldsItem(
    @SerializedName("fieldData")
    var fieldData: String,

    @SerializedName("fieldId")
    val fieldId: String,

    val fieldName: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldData)
        dest.writeString(fieldId)
        dest.writeString(fieldName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FieldsItem> {
        override fun createFromParcel(parcel: Parcel): FieldsItem {
            return FieldsItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FieldsItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldsItem> = Creator()
    }

    /**
     * Renamed for the JVM because the var fieldData already generates a setFieldData(String)
     * method, and the two signatures would clash.
     */
    @JvmName("assignFieldData") fun setFieldData(value: String) { fieldData = value }
    /**
     * Alias for fieldData with no backing field of its own, so Gson and the Parcel only ever see
     * fieldData.
     */
    var data: String
        get() = fieldData
        set(value) { fieldData = value }
}
