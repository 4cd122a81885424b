/*
 * Payment link data read by Gson and made Parcelable for Android handoff. writeToParcel and the
 * nested Creator must agree on the field order: string, int, string, int. CREATOR exposes the
 * Creator under the static name that the framework expects.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * trxId has no default, so Kotlin generates no no-argument constructor, and the other defaults
 * apply only when this constructor is called from Kotlin.
 */
data class PayLinkItem(@SerializedName("resultLink")
                       val resultLink: String = "",
                       @SerializedName("fee")
                       val fee: Int = 0,
                       @SerializedName("paymentLink")
                       val paymentLink: String = "",
                       @SerializedName("trxId")
                       val trxId: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resultLink)
        dest.writeInt(fee)
        dest.writeString(paymentLink)
        dest.writeInt(trxId)
    }

    class Creator : Parcelable.Creator<PayLinkItem> {
        /**
         * Reads resultLink, fee, paymentLink and trxId in the order writeToParcel wrote them; the
         * !! on each string throws if a null string comes back.
         */
        override fun createFromParcel(parcel: Parcel): PayLinkItem {
            return PayLinkItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PayLinkItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayLinkItem> = Creator()
    }
}
