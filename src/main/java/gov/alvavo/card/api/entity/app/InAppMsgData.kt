/*
 * Models an in-app message with an optional localized title, an optional localized body and a list
 * of buttons, all parsed from JSON. When parcelled, each nullable text is preceded by an int flag
 * and the button list by its count, and every child writes its own fields inline. The Creator
 * reads the same sequence back, so writeToParcel and createFromParcel must change together.
 */
package gov.alvavo.card.api.entity.app

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InAppMsgData(
        @SerializedName("title")
        val title: I18nTextData?,
        @SerializedName("body")
        val body: I18nTextData?,
        @SerializedName("buttons")
        val buttonsData: List<InAppMsgButtonData> = ArrayList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.let {
            // Writes 0 for absent and 1 for present. The reader treats any nonzero value as
            // present and only then reads the three strings.
            parcel.writeInt(if (it == null) 0 else 1)
            it?.writeToParcel(parcel, flags)
        }
        body.let {
            parcel.writeInt(if (it == null) 0 else 1)
            it?.writeToParcel(parcel, flags)
        }
        // Size first, then each button written inline
        parcel.writeInt(buttonsData.size)
        for (button in buttonsData) {
            button.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InAppMsgData> {
        override fun createFromParcel(parcel: Parcel): InAppMsgData {
            // For example, a message with no title, a body and two buttons is read as flag 0, flag
            // 1 with the body fields, count 2, and then two button records.
            val title = if (parcel.readInt() != 0) I18nTextData.CREATOR.createFromParcel(parcel) else null
            val body = if (parcel.readInt() != 0) I18nTextData.CREATOR.createFromParcel(parcel) else null
            val size = parcel.readInt()
            // The count presizes the list, and a count of zero gives an empty list with no further
            // reads.
            val buttons = ArrayList<InAppMsgButtonData>(size)
            for (i in 0 until size) {
                buttons.add(InAppMsgButtonData.CREATOR.createFromParcel(parcel))
            }
            return InAppMsgData(
                    title = title,
                    body = body,
                    buttonsData = buttons
            )
        }

        override fun newArray(size: Int): Array<InAppMsgData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMsgData> = Creator()
    }
}
