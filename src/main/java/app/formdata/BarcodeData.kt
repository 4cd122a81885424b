/*
 * Holds an immutable barcode record and writes its four strings to a Parcel as key, data, type,
 * cardId. MultiParcelCreator(14) has to read them back in that order.
 */
package app.formdata

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

data class BarcodeData(
    val key: String,
    val data: String,
    val type: String,
    val cardId: String) : Parcelable {
    /**
     * barcodeName and title both return key, and barcode returns data.
     */
    val barcodeName: String get() = key

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        dest.writeString(key)
        dest.writeString(data)
        dest.writeString(type)
        dest.writeString(cardId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BarcodeData> = MultiParcelCreator(14) as Parcelable.Creator<BarcodeData>  }

    val barcode: String get() = data
    val title: String get() = key
}
