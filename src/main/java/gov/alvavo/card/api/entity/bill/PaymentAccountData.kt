/*
 * Carries a payment account's name and binding status, parsed from JSON and passed between Android
 * components as a Parcelable. writeToParcel and Creator must keep the same field order.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentAccountData(@SerializedName("accountName")
							  val accountName: String = "",

							  @SerializedName("bindingStatus")
							  val bindingStatus: Int = -1): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(accountName)
		parcel.writeInt(bindingStatus)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PaymentAccountData> {
		override fun createFromParcel(parcel: Parcel): PaymentAccountData {
			// Reads fields back in write order; the cast throws if the parcel holds a null string.
			return PaymentAccountData(
				parcel.readString() as String,
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<PaymentAccountData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentAccountData> = Creator()
	}
}
