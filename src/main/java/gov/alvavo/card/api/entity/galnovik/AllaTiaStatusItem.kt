/*
 * Holds one reply record mapped by Gson from the JSON keys named in its annotations, and lets it
 * travel between Android components as a Parcelable. writeToParcel writes the ten constructor
 * values in a fixed order, and Creator.createFromParcel rebuilds the object by reading them back
 * in exactly that order.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AllaTiaStatusItem(

    @SerializedName("CaseNo")
    val caseNo: String? = null,

    @SerializedName("HandleSerilNo")
    val handleSerilNo: String? = null,

    @SerializedName("ReplyContent")
    val replyContent: String? = null,

    @SerializedName("ReplyOrginalFileName")
    val replyOrginalFileName: List<String>? = null,

    @SerializedName("ReplySaveFileName")
    val replySaveFileName: List<String>? = null,

    @SerializedName("ReplyDte")
    val replyDte: String? = null,

    @SerializedName("DocDept")
    val docDept: String? = null,

    @SerializedName("DocDeptUS")
    val docDeptUS: String? = null,

    @SerializedName("ReplyOrginalFileNames")
    val replyOrginalFileNames: String? = null,

    @SerializedName("ReplySaveFileNames")
    val replySaveFileNames: String? = null
) : Parcelable {

    /**
     * Not included in the parcel, equals or hashCode.
     */
    var isExpanded = false

    /**
     * This order is the parcel format. A new field needs a write here and a read at the same
     * position in Creator, or every later value is read into the wrong field. The lists use
     * writeStringList to pair with createStringArrayList.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caseNo)
        dest.writeString(handleSerilNo)
        dest.writeString(replyContent)
        dest.writeStringList(replyOrginalFileName)
        dest.writeStringList(replySaveFileName)
        dest.writeString(replyDte)
        dest.writeString(docDept)
        dest.writeString(docDeptUS)
        dest.writeString(replyOrginalFileNames)
        dest.writeString(replySaveFileNames)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AllaTiaStatusItem> {
        override fun createFromParcel(parcel: Parcel): AllaTiaStatusItem {
            // The arguments are positional and follow the write order. A null string or list that
            // was written comes back as null, so the nullable fields survive the round trip.
            return AllaTiaStatusItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AllaTiaStatusItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllaTiaStatusItem> = Creator()
    }
}
