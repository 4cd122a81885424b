/*
 * A Parcelable wrapper around a list of PaymentItems. Its parcel form is the item count followed
 * by each item's own fields, and PaymentItemDataCreator reads it back. Equality and hash code
 * follow the list contents.
 */
package app.bill

import android.os.Parcel
import android.os.Parcelable
import gov.alvavo.card.api.entity.bill.PaymentItems

class PaymentItemData2(@JvmField val paymentItems: ArrayList<PaymentItems>) : Parcelable {
    val items: ArrayList<PaymentItems> get() = paymentItems


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PaymentItemData2) {
            return false
        }
        return paymentItems == other.paymentItems
    }

    override fun hashCode(): Int {
        return paymentItems.hashCode()
    }

    override fun toString(): String {
        return "PaymentItemData(paymentItems=$paymentItems)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentItems.size)
        // Items are written inline without a class name or null marker, so the reader must use
        // PaymentItems.CREATOR for exactly the count written above.
        for (item in paymentItems) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentItemData2> = PaymentItemDataCreator()
    }
}
