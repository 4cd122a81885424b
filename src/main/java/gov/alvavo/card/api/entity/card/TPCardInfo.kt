/*
 * Gson models of a card entry and its nested card type. Every constructor parameter has a default,
 * so Kotlin provides a no-argument constructor. Keys missing from the JSON therefore keep their
 * defaults: null strings, an empty id, an empty TPCard and visibility 0.
 */
package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName

/** One of the user's Taipei cards as the server lists it: the card instance and its card type (tpcard). */
data class TPCardInfo(
    @SerializedName("extension") val extension: String? = null,
    @SerializedName("authCode") val authCode: String? = null,
    @SerializedName("easyCardExternalSN") val easyCardExternalSN: String? = null,
    @SerializedName("duedate") val duedate: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String = "",
    @SerializedName("tpcard") val tpcard: TPCard = TPCard(),
    @SerializedName("visibility") val visibility: Int = 0,
    @SerializedName("lastUpdateTime") val lastUpdateTime: String? = null,
    @SerializedName("createTime") val createTime: String? = null
) {
    /**
     * Reads through to the nested tpcard, so an entry without one gives the empty strings of the
     * default TPCard.
     */
    val name: String get() = tpcard.name
    val imageUrl: String get() = tpcard.imageUrl

    /**
     * The card type embedded in each entry. Its lists default to empty ArrayLists and its integer
     * flags to 0.
     */
    data class TPCard(
        @SerializedName("id") val id: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("imageUrl") val imageUrl: String = "",
        @SerializedName("displayType") val displayType: String = "",
        @SerializedName("actionBtnControl") val actionBtnControl: Int = 0,
        @SerializedName("customDisplayFields") val customDisplayFields: List<CustomDisplayField> = ArrayList(),
        @SerializedName("canHide") val canHide: Int = 0,
        @SerializedName("hideExBtn") val hideExBtn: Int = 0,
        @SerializedName("externalActions") val externalActions: List<ExternalAction> = ArrayList()
    )
}
