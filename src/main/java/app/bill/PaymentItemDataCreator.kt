/*
 * Rebuilds a PaymentItemData2 from a parcel by reading the count written first and then that many
 * PaymentItems through their CREATOR.
 */
package app.bill

import android.os.Parcel
import android.os.Parcelable
import app.allatia.MessageFormatter
import gov.alvavo.card.api.entity.bill.PaymentItems

class PaymentItemDataCreator : Parcelable.Creator<PaymentItemData2> {

    override fun createFromParcel(parcel: Parcel): PaymentItemData2 {
        val count = parcel.readInt()
        // A count of 0 skips the loop and yields an empty list; a negative count throws from the
        // ArrayList constructor.
        val arrayList = ArrayList<PaymentItems>(count)
        var index = 0
        while (index != count) {
            // Reads one item into the list and returns the next index.
            index = MessageFormatter.addFromParcel(PaymentItems.CREATOR, parcel, arrayList, index, 1)
        }
        return PaymentItemData2(arrayList)
    }

    override fun newArray(size: Int): Array<PaymentItemData2?> {
        return arrayOfNulls(size)
    }
}
