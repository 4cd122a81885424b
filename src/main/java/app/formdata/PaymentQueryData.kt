/*
 * Gson-mapped query result holding an optional list of DataItem entries plus an id and a type,
 * parcelled by hand and rebuilt by a MultiParcelCreator.
 */
package app.formdata


import app.formdata.DataItem as DataItem2
import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator
import com.google.gson.annotations.SerializedName

data class PaymentQueryData(
    @SerializedName("data") val data: List<DataItem2>? = null,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val data = this.data
        // A leading 0 or 1 marks whether the list is null, so a null list and an empty one stay
        // distinct. A present list is written as its size and then each item.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(id)
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = MultiParcelCreator(16) as Parcelable.Creator<PaymentQueryData>
    }
    constructor(id: Int, type: Int, data: List<DataItem2>?) : this(data, id, type)
}
