package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName as b_2

/**
 * 開始繳費的資料
 */
data class SearchPaymentResponseData constructor(
    @b_2("ItemEngName")
    val itemEngName: String? = null,
    @b_2("ItemUrl")
    val itemUrl: String? = null,
    @b_2("ItmeId")
    val itemId: Int? = null,
    @b_2("ItemName")
    val itemName: String? = null,
)
