/*
 * Carries one bill provider's fee, image URL, name, id and message from JSON as a Parcelable. The
 * numbers default to -1 and the strings to empty. The nested Creator rebuilds an instance by
 * reading back exactly what writeToParcel wrote.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillProviderItem(
    @SerializedName("fee")
    val fee: Int = -1,
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("message")
    val message: String = ""
): Parcelable {
    /**
     * The write order is int, string, string, int, string. createFromParcel must read the same
     * sequence, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fee)
        dest.writeString(imageUrl)
        dest.writeString(name)
        dest.writeInt(id)
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BillProviderItem> {
        override fun createFromParcel(parcel: Parcel): BillProviderItem {
            return BillProviderItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BillProviderItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillProviderItem> = Creator()
    }
}
