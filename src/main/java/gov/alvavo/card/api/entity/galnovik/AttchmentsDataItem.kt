/*
 * Attachment entry of three required strings, bound by Gson to keys such as AttchmentFileNo and
 * carried as a Parcelable in field order.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttchmentsDataItem
(
 @SerializedName("AttchmentFileNo")
 val attachmentFileNo: String,
 @SerializedName("AttchmentFileName")
 val attachmentFileName: String,
 @SerializedName("SaveFileNames")
 val saveFileNames: String
) : Parcelable
{

  override fun writeToParcel(dest: Parcel, flags: Int)
  {
    dest.writeString(attachmentFileNo)
    dest.writeString(attachmentFileName)
    dest.writeString(saveFileNames)
  }

  override fun describeContents(): Int
  {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AttchmentsDataItem>
  {
    /**
     * Reads the three strings back in the order writeToParcel wrote them, and any null read makes
     * the !! throw a NullPointerException.
     */
    override fun createFromParcel(parcel: Parcel): AttchmentsDataItem
    {
      return AttchmentsDataItem(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!
                                    )
    }

    override fun newArray(size: Int): Array<AttchmentsDataItem?>
    {
      return arrayOfNulls(size)
    }
  }
}
