/*
 * Describes a payment form field, mapped from JSON by Gson and made Parcelable. writeToParcel and
 * CREATOR must agree on one order: fieldHint, fieldName, the fieldOption marker and list,
 * fieldEngTips, fieldEngName, fieldTips, fieldType, fieldId, fieldEngHint. Changing the order or
 * adding a field means editing both in step, or every later value is read from the wrong place.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentFieldsItem(
    @field:SerializedName("fieldHint")
    val fieldHint: String,
    @field:SerializedName("fieldName")
    val fieldName: String,
    @field:SerializedName("fieldOption")
    val fieldOption: List<FieldOption>?,
    @field:SerializedName("fieldEngTips")
    val fieldEngTips: String,
    @field:SerializedName("fieldEngName")
    val fieldEngName: String,
    @field:SerializedName("fieldTips")
    val fieldTips: String,
    @field:SerializedName("fieldType")
    val fieldType: Int,
    @field:SerializedName("fieldId")
    val fieldId: String,
    @field:SerializedName("fieldEngHint")
    val fieldEngHint: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentFieldsItem> {
            override fun createFromParcel(parcel: Parcel): PaymentFieldsItem {
                return PaymentFieldsItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0)
                        null
                    else
                        arrayListOf<FieldOption>().apply {
                            repeat(parcel.readInt()) {
                                add(FieldOption.CREATOR.createFromParcel(parcel))
                            }
                        },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PaymentFieldsItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each write must keep the position that createFromParcel reads it from.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldHint)
        dest.writeString(fieldName)
        // Without the marker, a null list could not be told apart from an empty one.
        if (fieldOption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            dest.writeInt(fieldOption.size)

            for (i in fieldOption) {
                i.writeToParcel(dest, flags)
            }
        }

        dest.writeString(fieldEngTips)
        dest.writeString(fieldEngName)
        dest.writeString(fieldTips)
        // fieldType is the only int among the scalar fields. It must sit between fieldTips and
        // fieldId so the readInt on the reading side lines up.
        dest.writeInt(
            fieldType
        )
        dest.writeString(
            fieldId
        )
        dest.writeString(
            fieldEngHint
        )
    }
}
