/*
 * Holds the account, phone, email and verify level details for a registration error, and passes
 * them between Android components through a Parcel. writeToParcel and Creator.createFromParcel
 * must handle the four nullable strings in the same order.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 註冊過程中有相關錯誤 所需要顯示的錯誤資料
 * account: userName
 * phoneNo：電話
 * email：信箱
 * verifyLevel：verifyLevel
 */
data class RegisterErrorExtraData(val account: String?, val phoneNo: String?, val email: String?, val verifyLevel: String?) : Parcelable {

    /**
     * The order is account, phoneNo, email, verifyLevel; changing it here without changing
     * createFromParcel would swap the fields on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run{
            writeString(account)
            writeString(phoneNo)
            writeString(email)
            writeString(verifyLevel)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RegisterErrorExtraData> {
        override fun createFromParcel(parcel: Parcel): RegisterErrorExtraData {
            return RegisterErrorExtraData(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())

        }

        override fun newArray(size: Int): Array<RegisterErrorExtraData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterErrorExtraData> = Creator()
    }
}
