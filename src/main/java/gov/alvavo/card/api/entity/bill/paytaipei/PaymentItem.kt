/*
 * Describes one payment item that Gson decodes from JSON and that Android components pass around
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, with booleans as 1 or 0 and
 * each list as a count followed by its elements. CREATOR.createFromParcel reads them back in that
 * same order, so both sides must change together. Nested field entries are delegated to the writer
 * and CREATOR of PaymentFieldsItem. getName picks the display name from a language code.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentItem(
    @SerializedName("isParameter")
    val isParameter: Boolean,

    @SerializedName("isBinding")
    val isBinding: Boolean,

    @SerializedName("type03AppDisplayed")
    val type03AppDisplayed: Boolean,

    @SerializedName("billNumberEngName")
    val billNumberEngName: String,

    @SerializedName("type03WebDisplayed")
    val type03WebDisplayed: Boolean,

    @SerializedName("isScanner")
    val isScanner: Boolean,

    @SerializedName("isBillNumber")
    val isBillNumber: Boolean,

    @SerializedName("type02AppDisplayed")
    val type02AppDisplayed: Boolean,

    @SerializedName("itemId")
    val itemId: Int,

    @SerializedName("itemEngName")
    val itemEngName: String,

    @SerializedName("itemName")
    val itemName: String,

    @SerializedName("allowExpired")
    val allowExpired: Boolean,

    @SerializedName("type01WebDisplayed")
    val type01WebDisplayed: Boolean,

    @SerializedName("type01AppDisplayed")
    val type01AppDisplayed: Boolean,

    // The JSON key keeps the spelling used by the server.
    @SerializedName("itemInfomation")
    val itemInformation: String,

    @SerializedName("type02WebDisplayed")
    val type02WebDisplayed: Boolean,

    @SerializedName("billNumberName")
    val billNumberName: String,

    @SerializedName("isGroup")
    val isGroup: Boolean,

    @SerializedName("fields")
    val fields: List<PaymentFieldsItem>,

    @SerializedName("providers")
    val providers: List<Int>,

    @SerializedName("itemURL")
    val itemURL: String
) : Parcelable {

    /**
     * Matching is exact and case-sensitive: "zh_tw" or "zh" gives itemName, while anything else,
     * including "zh_TW" or "en", falls back to itemEngName.
     */
    fun getName(language: String): String {
        return if (language == "zh_tw" || language == "zh") {
            itemName
        } else {
            itemEngName
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format, so reordering any line without mirroring it in
     * createFromParcel makes later reads land on the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt(if (isParameter) 1 else 0)
        dest.writeInt(if (isBinding) 1 else 0)
        dest.writeInt(if (type03AppDisplayed) 1 else 0)
        dest.writeString(billNumberEngName)
        dest.writeInt(if (type03WebDisplayed) 1 else 0)
        dest.writeInt(if (isScanner) 1 else 0)
        dest.writeInt(if (isBillNumber) 1 else 0)
        dest.writeInt(if (type02AppDisplayed) 1 else 0)
        dest.writeInt(itemId)
        dest.writeString(itemEngName)
        dest.writeString(itemName)
        dest.writeInt(if (allowExpired) 1 else 0)
        dest.writeInt(if (type01WebDisplayed) 1 else 0)
        dest.writeInt(if (type01AppDisplayed) 1 else 0)
        dest.writeString(itemInformation)
        dest.writeInt(if (type02WebDisplayed) 1 else 0)
        dest.writeString(billNumberName)
        dest.writeInt(if (isGroup) 1 else 0)

        // Each list is prefixed with its size so the reader knows how many elements to pull; for
        // example, two providers write 2, then each id, before itemURL.
        dest.writeInt(fields.size)
        fields.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(providers.size)
        providers.forEach { dest.writeInt(it) }
        dest.writeString(itemURL)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentItem> = object : Parcelable.Creator<PaymentItem> {
            override fun newArray(size: Int): Array<PaymentItem?> = arrayOfNulls(size)

            // Reads the values back in exactly the order writeToParcel wrote them. Any nonzero int
            // becomes true, and each readString()!! throws a NullPointerException if a null string
            // was read, because every String property is non-null.
            override fun createFromParcel(source: Parcel): PaymentItem = with(source) {
                PaymentItem(
                    isParameter = readInt() != 0,
                    isBinding = readInt() != 0,
                    type03AppDisplayed = readInt() != 0,
                    billNumberEngName = readString()!!,
                    type03WebDisplayed = readInt() != 0,
                    isScanner = readInt() != 0,
                    isBillNumber = readInt() != 0,
                    type02AppDisplayed = readInt() != 0,
                    itemId = readInt(),
                    itemEngName = readString()!!,
                    itemName = readString()!!,
                    allowExpired = readInt() != 0,
                    type01WebDisplayed = readInt() != 0,
                    type01AppDisplayed = readInt() != 0,
                    itemInformation = readString()!!,
                    type02WebDisplayed = readInt() != 0,
                    billNumberName = readString()!!,
                    isGroup = readInt() != 0,
                    fields = map(readInt()) { PaymentFieldsItem.CREATOR.createFromParcel(source) },
                    providers = map(readInt()) { readInt() },
                    itemURL = readString()!!
                )
            }

        }
    }
}

// Collects [size] elements produced by [operation] into a new list.
private inline fun <reified T> Parcel.map(size: Int, operation: () -> T): MutableList<T> {
    // The list is presized with the count read from the parcel; a count of zero yields an empty
    // list and the operation is never called.
    val destination = ArrayList<T>(size)
    for (i in 0 until size) destination.add(operation())
    return destination
}
