/*
 * Carries a registration's type, full name, contract token and string extras, and passes them
 * through a Parcel. Companion invoke functions take nullable input and turn each null into an
 * empty string. The two-argument forms set the type to ID_CARD and the name to empty. The
 * read-only aliases below each return one of the three underlying fields.
 */
package app.galnovik.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.parcelableCreator
import gov.alvavo.card.data.RegisterType

data class RegisterData (
    val type: RegisterType,
    val fullName: String,
    val contractToken: String,
    val extraData: HashMap<String, String>): Parcelable {
        constructor(token: String, extraData: HashMap<String, String>)
                        : this(RegisterType.ID_CARD, "", token, extraData)

        companion object {
            @JvmField val CREATOR = parcelableCreator(::RegisterData)
            // Example: fullName null and extras {a=null} give fullName "" and extras {a=""};
            // mapValues builds a new map, which is wrapped in a HashMap.
            operator fun invoke(type: RegisterType, fullName: String?, contractToken: String?, extraData: HashMap<String, String?>) =
                RegisterData(type, fullName.orEmpty(), contractToken.orEmpty(), HashMap(extraData.mapValues { it.value.orEmpty() }))
            operator fun invoke(token: String, extraData: HashMap<String, String?>) = invoke(RegisterType.ID_CARD, "", token, extraData)
        }

        constructor(parcel: Parcel) : this(
            enumValueOf(parcel.readString() as String),
            parcel.readString() as String,
            parcel.readString() as String,
            hashMapOf<String, String>().apply{
                // Reads as many pairs as the count written before them, key then value each time.
                repeat(parcel.readInt()) {
                    put(parcel.readString() as String, parcel.readString() as String)
                }
        })

        // The sign-up screens read these fields under their own names.
        val phoneNo get() = contractToken
        val account get() = contractToken
        val idNum get() = contractToken
        val userId get() = contractToken
        val verifyCode get() = fullName
        val phone get() = fullName
        val birthday get() = fullName
        val registerInfo get() = extraData
        val tokenMap get() = extraData
        val extras get() = extraData
        val accountData get() = extraData
        val fields get() = extraData
        val params get() = extraData

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(type.name)
            writeString(fullName)
            writeString(contractToken)
            writeInt(extraData.size)
            extraData.forEach { entry ->
                writeString(entry.key)
                writeString(entry.value)
            }
        }
}
