package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are strings. Only telReply and inspectorGo are non-null, and reading the parcel back
 * relies on that.
 */
data class CaseFormArg (
        @b_2("Appointment")
        val appointment: String?,

        @b_2("Addr1")
        val addr1: String?,

        @b_2("Addr2")
        val addr2: String?,

        @b_2("Addr3")
        val addr3: String?,

        @b_2("TextReply")
        val textReply: String?,

        @b_2("WasteName")
        val wasteName: String?,

        @b_2("Tel2")
        val tel2: String?,

        @b_2("TelArea2")
        val telArea2: String?,

        @b_2("TelExtension2")
        val telExtension2: String?,

        @b_2("OccurTime")
        val occurTime: String?,

        @b_2("AnimalName")
        val animalName: String?,

        @b_2("PulluterProf")
        val pulluterProf: String?,

        @b_2("WasteOwnerName")
        val wasteOwnerName: String?,

        @b_2("WasteCount")
        val wasteCount: String?,

        @b_2("Park")
        val park: String?,

        @b_2("Agreement")
        val agreement: String?,

        @b_2("PollutionItem")
        val pollutionItem: String?,

        @b_2("TelReply")
        val telReply: String,

        @b_2("PulluterName")
        val pulluterName: String?,

        @b_2("Question")
        val question: String?,

        @b_2("PollutionTime")
        val pollutionTime: String?,

        @b_2("AnimalSpecies")
        val animalSpecies: String?,

        @b_2("InspectorGo")
        val inspectorGo: String,

        @b_2("PulluterTel")
        val pulluterTel: String?

): Parcelable {

    /**
     * Zero because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field in constructor order, nulls included. Adding, removing or reordering a
     * field here needs the same change in createFromParcel, or values shift into the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appointment)
        dest.writeString(addr1)
        dest.writeString(addr2)
        dest.writeString(addr3)
        dest.writeString(textReply)
        dest.writeString(wasteName)
        dest.writeString(tel2)
        dest.writeString(telArea2)
        dest.writeString(telExtension2)
        dest.writeString(occurTime)
        dest.writeString(animalName)
        dest.writeString(pulluterProf)
        dest.writeString(wasteOwnerName)
        dest.writeString(wasteCount)
        dest.writeString(park)
        dest.writeString(agreement)
        dest.writeString(pollutionItem)
        // This value is never null, so the matching read can use !!. If the read order drifts, a
        // null from a nullable field may land here and throw NullPointerException.
        dest.writeString(telReply)
        dest.writeString(pulluterName)
        dest.writeString(question)
        dest.writeString(pollutionTime)
        dest.writeString(animalSpecies)
        dest.writeString(inspectorGo)
        dest.writeString(pulluterTel)
    }

    class Creator : Parcelable.Creator<CaseFormArg> {
        override fun createFromParcel(parcel: Parcel): CaseFormArg {
            // Fields are read in the same order writeToParcel writes them
            return CaseFormArg(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CaseFormArg?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaseFormArg> = Creator()
    }
}
