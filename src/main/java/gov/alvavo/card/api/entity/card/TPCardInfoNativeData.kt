package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName

/** One row of a card's "field" display entry (a JSON array): a label, a value source and whether it shows. */
data class TPCardInfoNativeData(
    @SerializedName("type") val type: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("show") var show: Boolean = true,
    @SerializedName("value") val value: Value = Value()
) {
    /** Where the row's value comes from: type "custom" reads key/value from the card note, others are checked by key. */
    data class Value(
        @SerializedName("type") val type: String = "",
        @SerializedName("key") val key: String = "",
        @SerializedName("value") val value: String = ""
    )
}
