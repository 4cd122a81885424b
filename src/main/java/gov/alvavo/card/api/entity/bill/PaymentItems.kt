/*
 * Describes a payment item with its binding and filled fields, parsed from JSON and passed between
 * Android components as a Parcelable. The fields list is written as a count followed by each
 * FieldsItem's own parcel data. Creator reads that same sequence back, using FieldsItem.CREATOR
 * for each entry.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentItems(@SerializedName("itemId")
					    val itemId: Int = -1,

					    @SerializedName("bindingId")
					    val bindingId: Int = -1,

					    @SerializedName("fields")
					    val fields: List<FieldsItem> = ArrayList()): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(itemId)
		parcel.writeInt(bindingId)
		// Size followed by each item, without per-item null markers
		parcel.writeInt(fields.size)
		for (field in fields) {
			field.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PaymentItems> {
		override fun createFromParcel(parcel: Parcel): PaymentItems {
			val itemId = parcel.readInt()
			val bindingId = parcel.readInt()
			val size = parcel.readInt()
			// A negative count makes this constructor throw before any entry is read, and a count
			// of 0 yields an empty list.
			val fields = ArrayList<FieldsItem>(size)
			var i = 0
			while (i != size) {
				fields.add(FieldsItem.CREATOR.createFromParcel(parcel))
				i++
			}
			return PaymentItems(itemId, bindingId, fields)
		}

		override fun newArray(size: Int): Array<PaymentItems?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentItems> = Creator()
	}

	/**
	 * Leaves bindingId at its default of -1.
	 */
	constructor(category: Int, fieldsItem: List<FieldsItem>) : this(itemId = category, fields = fieldsItem)
}
