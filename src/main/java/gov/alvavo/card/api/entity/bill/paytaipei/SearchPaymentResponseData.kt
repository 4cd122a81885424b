package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

/**
 * 開始繳費的資料
 */
data class SearchPaymentResponseData constructor(
    @SerializedName("ItemEngName")
    val itemEngName: String? = null,
    @SerializedName("ItemUrl")
    val itemUrl: String? = null,
    @SerializedName("ItmeId")
    val itemId: Int? = null,
    @SerializedName("ItemName")
    val itemName: String? = null,
)
