/*
 * Holds one category record that Gson fills from the JSON keys named in the annotations and that
 * Android passes between components as a Parcelable. writeToParcel writes the fifteen constructor
 * values in declaration order, and Creator reads them back in that same order, so any added,
 * removed or reordered field must change in both places. isExpanded is not written, so a rebuilt
 * copy starts with it false.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GalnoVikType(
    @SerializedName("CategoryUID")
    val categoryUID: String = "",

    @SerializedName("ParentCategoryName")
    val parentCategoryName: String = "",

    @SerializedName("ParentCategoryNameUS")
    val parentCategoryNameUS: String = "",

    @SerializedName("FormType")
    val formType: String? = null,

    @SerializedName("CategoryType")
    val categoryType: String? = null,

    @SerializedName("arrLanguageShow")
    val arrLanguageShow: List<String>? = null,

    @SerializedName("LanguageShow")
    val languageShow: String? = null,

    @SerializedName("Phone")
    val phone: String? = null,

    @SerializedName("Sms")
    val sms: String? = null,

    @SerializedName("CategoryNameUS")
    val categoryNameUS: String = "",

    @SerializedName("CategoryName")
    val categoryName: String = "",

    @SerializedName("CaseItemNum")
    val caseItemNum: String? = null,

    @SerializedName("ChannelType")
    val channelType: String? = null,

    @SerializedName("EnableYN")
    val enableYN: String? = null,

    @SerializedName("FrontYN")
    val frontYN: String? = null,
) : Parcelable {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, copy and
     * toString, and it is mutable while every constructor field is read-only.
     */
    var isExpanded = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryUID)
        parcel.writeString(parentCategoryName)
        parcel.writeString(parentCategoryNameUS)
        parcel.writeString(formType)
        parcel.writeString(categoryType)
        // A null list is written as a length of -1, which createStringArrayList reads back as
        // null, so null survives the round trip.
        parcel.writeStringList(arrLanguageShow)
        parcel.writeString(languageShow)
        parcel.writeString(phone)
        parcel.writeString(sms)
        parcel.writeString(categoryNameUS)
        parcel.writeString(categoryName)
        parcel.writeString(caseItemNum)
        parcel.writeString(channelType)
        parcel.writeString(enableYN)
        parcel.writeString(frontYN)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GalnoVikType> {
        override fun createFromParcel(parcel: Parcel): GalnoVikType {
            // The four non-null String fields are read with !!; they hold values only while the
            // read order matches the write order, otherwise the call throws.
            return GalnoVikType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GalnoVikType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalnoVikType> = Creator()
    }
}
