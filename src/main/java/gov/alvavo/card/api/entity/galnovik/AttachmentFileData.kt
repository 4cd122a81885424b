/*
 * Attachment record with four optional strings, which Gson fills from capitalized JSON keys and
 * which is passed around as a Parcelable. The fields go into the parcel in declaration order and
 * come back positionally through the constructor in that same order.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttachmentFileData(
    @SerializedName("CaseNo") val caseNo: String? = null,
    @SerializedName("FileType") val fileType: String? = null,
        @SerializedName("SaveFileNames") val saveFileNames: String? = null,
                                            @SerializedName("HandleSerilNo") val handleSerilNo: String? = null
                          ) : Parcelable {

      /**
       * Changing this order without matching createFromParcel would shift values into the wrong
       * fields, for example putting caseNo into fileType.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(caseNo)
      dest.writeString(fileType)
      dest.writeString(saveFileNames)
      dest.writeString(handleSerilNo)
    }

      override fun describeContents(): Int {
        return 0
      }

             companion object CREATOR : Parcelable.Creator<AttachmentFileData> {
    override fun createFromParcel(parcel: Parcel): AttachmentFileData {
      return AttachmentFileData(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
           )
    }

    override fun newArray(size: Int): Array<AttachmentFileData?> {
      return arrayOfNulls(size)
    }
                                                                           }
                        }
