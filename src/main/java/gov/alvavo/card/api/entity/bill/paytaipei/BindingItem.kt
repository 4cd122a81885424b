/*
 * Holds one bound item with its field list and name, plus UI flags kept only in memory. Parceling
 * writes the field count before the fields, so the creator knows how many to read back before the
 * name.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BindingItem(
    @SerializedName("itemId")
    val itemId: Int,
    @SerializedName("bindingId")
    val bindingId: Int,
    @SerializedName("fields")
    val fields: List<FieldsItem> = ArrayList(),
    var itemName: String = ""
) : Parcelable {

    /**
     * These five properties sit outside the constructor, so they are not parceled and not part of
     * equals. An unparceled copy has them at their defaults.
     */
    var isSelected = false
    var loading = false
    var billCount = -1
    var id = "data"
    var headerPosition = -1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeInt(bindingId)
        // With two fields the parcel holds 2, field A, field B, then itemName.
        parcel.writeInt(fields.size)
        fields.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(itemName)
    }

    class Creator : Parcelable.Creator<BindingItem> {
        override fun createFromParcel(parcel: Parcel): BindingItem {
            val itemId = parcel.readInt()
            val bindingId = parcel.readInt()
            var fieldSize = parcel.readInt()
            val fields = mutableListOf<FieldsItem>()
            while (fieldSize > 0) {
                val field = FieldsItem.CREATOR.createFromParcel(parcel)
                fields.add(field)
                fieldSize--
            }
            val itemName = parcel.readString()
            return BindingItem(itemId, bindingId, fields, itemName!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<BindingItem?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindingItem> = Creator()
    }
    /**
     * The renamed JVM accessors avoid a clash with the setLoading generated for loading. Both
     * names read and write the same flag.
     */
    @get:JvmName("isLoadingFlag") @set:JvmName("setLoadingFlag") var isLoading: Boolean get() = loading; set(v) { loading = v }
}
