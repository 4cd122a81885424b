/*
 * Describes one item by its id and URL from JSON. name and paymentItem are mutable and have no
 * serialized name, so Gson matches them by field name.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem

data class ItemData(
    @SerializedName("itemId")
    val itemId: Int,
    @SerializedName("itemUrl")
    val itemUrl: String,
    var name: String = "",
    var paymentItem: PaymentItem? = null
)
