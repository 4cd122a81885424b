/*
 * Holds a case form's string fields, each mapped to a JSON key by Gson's SerializedName, and
 * passes the whole object between Android components as a Parcelable. writeToParcel writes the 24
 * properties as strings in constructor order, and the nested Creator rebuilds an instance by
 * reading them back in that order into the primary constructor. The two sides share no field
 * names, so the write order, the read order and the constructor's parameter order must stay
 * identical. Adding, removing or moving a property means editing all three together.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only telReply and inspectorGo have non-null types; every other property accepts null, whether it
 * comes from JSON or from a Parcel.
 */
data class CaseFormArg (
        @SerializedName("Appointment")
        val appointment: String?,

        @SerializedName("Addr1")
        val addr1: String?,

        @SerializedName("Addr2")
        val addr2: String?,

        @SerializedName("Addr3")
        val addr3: String?,

        @SerializedName("TextReply")
        val textReply: String?,

        @SerializedName("WasteName")
        val wasteName: String?,

        @SerializedName("Tel2")
        val tel2: String?,

        @SerializedName("TelArea2")
        val telArea2: String?,

        @SerializedName("TelExtension2")
        val telExtension2: String?,

        @SerializedName("OccurTime")
        val occurTime: String?,

        @SerializedName("AnimalName")
        val animalName: String?,

        @SerializedName("PulluterProf")
        val pulluterProf: String?,

        @SerializedName("WasteOwnerName")
        val wasteOwnerName: String?,

        @SerializedName("WasteCount")
        val wasteCount: String?,

        @SerializedName("Park")
        val park: String?,

        @SerializedName("Agreement")
        val agreement: String?,

        @SerializedName("PollutionItem")
        val pollutionItem: String?,

        @SerializedName("TelReply")
        val telReply: String,

        @SerializedName("PulluterName")
        val pulluterName: String?,

        @SerializedName("Question")
        val question: String?,

        @SerializedName("PollutionTime")
        val pollutionTime: String?,

        @SerializedName("AnimalSpecies")
        val animalSpecies: String?,

        @SerializedName("InspectorGo")
        val inspectorGo: String,

        @SerializedName("PulluterTel")
        val pulluterTel: String?

): Parcelable {

    // Returning 0 declares no file descriptors in the parcel, which matches writeToParcel writing
    // only strings.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is ignored. writeString also records nulls, so the reader can restore
    // them.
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
        // telReply is the 18th value written, and createFromParcel reads it back with !! because
        // the property is non-null; inspectorGo, the 23rd, is handled the same way.
        dest.writeString(telReply)
        dest.writeString(pulluterName)
        dest.writeString(question)
        dest.writeString(pollutionTime)
        dest.writeString(animalSpecies)
        dest.writeString(inspectorGo)
        dest.writeString(pulluterTel)
    }

    class Creator : Parcelable.Creator<CaseFormArg> {
        /**
         * If a null arrives at the 18th or 23rd read, construction fails with a
         * NullPointerException. That happens when the parcel holds null there, or when the order
         * has drifted so a nullable value lands in those slots.
         */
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

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<CaseFormArg?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * framework looks up a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CaseFormArg> = Creator()
    }
}
