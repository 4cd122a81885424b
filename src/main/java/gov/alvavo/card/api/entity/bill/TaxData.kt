/*
 * Carries one tax payment record, with amount, paid date, tax year and name, parsed from JSON and
 * passed as a Parcelable.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaxData(@SerializedName("amount")
				   val amount: Int = -1,

				   @SerializedName("paidDate")
				   val paidDate: String = "",

				   @SerializedName("taxYear")
				   val taxYear: String = "",

				   @SerializedName("taxName")
				   val taxName: String = ""): Parcelable {

	/**
	 * The order here must match createFromParcel; the three strings share a type, so a mismatch
	 * would swap values without any error.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(amount)
		parcel.writeString(paidDate)
		parcel.writeString(taxYear)
		parcel.writeString(taxName)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<TaxData> {
		override fun createFromParcel(parcel: Parcel): TaxData {
			// Each cast throws if a string was written as null.
			return TaxData(
				parcel.readInt(),
				parcel.readString() as String,
				parcel.readString() as String,
				parcel.readString() as String
			)
		}

		override fun newArray(size: Int): Array<TaxData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TaxData> = Creator()
	}
}
