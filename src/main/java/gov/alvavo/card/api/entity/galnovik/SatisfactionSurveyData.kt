/*
 * Carries a satisfaction survey answer for Gson and Parcel transport: a service identifier, the
 * chosen DiaChoiceDataItem entries and a sequence value. The Parcel constructor reads in the exact
 * order writeToParcel writes (string, list length, items, string), so a change to one method must
 * be made in the other too.
 */
package gov.alvavo.card.api.entity.galnovik

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SatisfactionSurveyData(

    @SerializedName("ServiceSerilUno")
    val serviceSerilUno: String,

    @SerializedName("DiaChoiceData")
    val diaChoiceData: List<DiaChoiceDataItem>,

    @SerializedName("DiaSeqNo")
    val diaSeqNo: String = "3"
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // Item count followed by each item's own parcel data
        parcel.readInt().let { size ->
            ArrayList<DiaChoiceDataItem>(size).apply {
                // parcelableCreator looks up the Parcelable creator of DiaChoiceDataItem, so each
                // item is read back in that class's own format.
                repeat(size) { add(parcelableCreator<DiaChoiceDataItem>().createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(serviceSerilUno)
            writeInt(diaChoiceData.size)
            diaChoiceData.forEach { it.writeToParcel(this, flags) }
            // The default of "3" applies only to constructor calls that leave this argument out. A
            // copy made from a parcel keeps the value that was written here.
            writeString(diaSeqNo)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SatisfactionSurveyData> {
        override fun createFromParcel(parcel: Parcel): SatisfactionSurveyData {
            return SatisfactionSurveyData(parcel)
        }

        override fun newArray(size: Int): Array<SatisfactionSurveyData?> {
            return arrayOfNulls(size)
        }
    }
}
