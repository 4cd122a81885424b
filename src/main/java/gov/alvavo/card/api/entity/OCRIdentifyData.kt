/*
 * Carries the identity details of an OCR identity check, mapped to JSON keys by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the twelve constructor
 * properties in declaration order, then grantPlace and gender, and CREATOR reads them back in that
 * same order, so both lists must change together. Two secondary constructors fill different
 * subsets and leave the rest as empty strings, and the companion invoke turns null arguments into
 * empty strings.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OCRIdentifyData(

        @SerializedName("birthday")
        var birthday: String = "",

        @SerializedName("issueType")
        var issueType: String = "",

        @SerializedName("ocrIdCardToken")
        var ocrIdCardToken: String = "",

        @SerializedName("fullName")
        var fullName: String = "",

        @SerializedName("attemptCount")
        var attemptCount: Int = 0,

        @SerializedName("issueDate")
        var issueDate: String = "",

        @SerializedName("idNo")
        var idNo: String = "",

        @SerializedName("contractToken")
        var contractToken: String = "",

        @SerializedName("serialNumber")
        var serialNumber: String = "",

        @SerializedName("ocrImmigrationCardToken")
        var ocrImmigrationCardToken: String = "",

        @SerializedName("expirationDate")
        val expirationDate: String = "",

        @SerializedName("name")
        var name: String = "") : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel format. createFromParcel reads by position, so adding or
     * reordering a field here without the same change there shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(birthday)
            writeString(issueType)
            writeString(ocrIdCardToken)
            writeString(fullName)
            writeInt(attemptCount)
            writeString(issueDate)
            writeString(idNo)
            writeString(contractToken)
            writeString(serialNumber)
            writeString(ocrImmigrationCardToken)
            writeString(expirationDate)
            writeString(name)
            // grantPlace and gender are nullable. They are read back without !!, so null survives
            // the round trip.
            writeString(grantPlace)
            writeString(gender)
        }
    }

    companion object CREATOR : Parcelable.Creator<OCRIdentifyData> {
        /**
         * Each !! holds only because writeToParcel writes non-null values for these twelve
         * properties. A parcel with null in one of those slots throws here.
         */
        override fun createFromParcel(parcel: Parcel): OCRIdentifyData = with(parcel) {
            OCRIdentifyData(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
            ).apply {
                // These are body properties, not constructor parameters, so they are set after
                // construction, in the order they were written.
                grantPlace = readString()
                gender = readString()
            }
        }

        override fun newArray(size: Int): Array<OCRIdentifyData?> {
            return arrayOfNulls(size)
        }

        /**
         * Accepts nullable strings and maps each null to "". For example, name = null gives name
         * == "", while attemptCount passes through unchanged.
         */
        operator fun invoke(birthday: String?, issueType: String?, ocrIdCardToken: String?, fullName: String?, attemptCount: Int,
                            issueDate: String?, idNo: String?, contractToken: String?, serialNumber: String?,
                            ocrImmigrationCardToken: String?, expirationDate: String?, name: String?) =
            OCRIdentifyData(birthday ?: "", issueType ?: "", ocrIdCardToken ?: "", fullName ?: "", attemptCount, issueDate ?: "",
                idNo ?: "", contractToken ?: "", serialNumber ?: "", ocrImmigrationCardToken ?: "", expirationDate ?: "", name ?: "")
    }

    /**
     * issueDate, ocrImmigrationCardToken, expirationDate and name stay "", and grantPlace and
     * gender stay null.
     */
    constructor(idCardSerialNumber: String, idNumber: String, dateOfBirth: String, issueType: String, ocrIdCardToken: String, fullName: String,
                contractToken: String, attemptCount: Int) : this(birthday = dateOfBirth, issueType = issueType, ocrIdCardToken = ocrIdCardToken,
        fullName = fullName, attemptCount = attemptCount, idNo = idNumber, contractToken = contractToken, serialNumber = idCardSerialNumber)

    /**
     * Declared in the body, so they are left out of the data-class equals, hashCode, copy and
     * toString. Only the explicit parcel writes and reads carry them.
     */
    @SerializedName("grantPlace") var grantPlace: String? = null
    @SerializedName("gender") var gender: String? = null

    /**
     * birthday, fullName, issueDate, serialNumber, ocrImmigrationCardToken and expirationDate stay
     * "".
     */
    constructor(attemptCount: Int, issueType: String, contractToken: String, ocrIdCardToken: String, grantPlace: String?, idNumber: String,
                gender: String?, name: String) : this(issueType = issueType, ocrIdCardToken = ocrIdCardToken, attemptCount = attemptCount,
        idNo = idNumber, contractToken = contractToken, name = name) {
        this.grantPlace = grantPlace
        this.gender = gender
    }
}
