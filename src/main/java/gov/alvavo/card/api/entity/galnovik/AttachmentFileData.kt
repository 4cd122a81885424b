package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class AttachmentFileData(
    @b_2("CaseNo") val caseNo: String? = null,
    @b_2("FileType") val fileType: String? = null,
        @b_2("SaveFileNames") val saveFileNames: String? = null,
                                            @b_2("HandleSerilNo") val handleSerilNo: String? = null
                          ) : Parcelable {

      /**
       * Keep this order in step with the constructor arguments in createFromParcel. All four
       * fields are nullable, so nulls pass through.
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
      // Positional arguments: caseNo, fileType, saveFileNames, handleSerilNo. They match the write
      // order exactly.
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
