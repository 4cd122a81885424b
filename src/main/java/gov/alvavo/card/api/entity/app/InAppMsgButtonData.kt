/*
 * Describes one in-app message button, made of an action type, a localized label and an optional
 * page, as parsed from JSON. In its parcel form, actionType comes first, then the label's fields
 * written inline, then page, and the Creator reads them back in that order.
 */
package gov.alvavo.card.api.entity.app

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InAppMsgButtonData(
        @SerializedName("actionType")
        val actionType: String,
        @SerializedName("text")
        val text: I18nTextData,
        @SerializedName("page")
        val page: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        // The label is written inline with no presence flag because text is non-null, so the
        // Creator must read it back at this exact position.
        text.writeToParcel(parcel, flags)
        parcel.writeString(page)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InAppMsgButtonData> {
        override fun createFromParcel(parcel: Parcel) = InAppMsgButtonData(
                actionType = parcel.readString()!!,
                text = I18nTextData.CREATOR.createFromParcel(parcel),
                page = parcel.readString()
        )

        override fun newArray(size: Int): Array<InAppMsgButtonData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMsgButtonData> = Creator()
    }
}
