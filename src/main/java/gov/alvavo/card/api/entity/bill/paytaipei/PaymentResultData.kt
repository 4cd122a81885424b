package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

/**
 * 繳費紀錄的 Dao 類別
 */
data class PaymentResultData(
    @SerializedName("errorMessage")
    val errorMessage: String?,
    // 詳細資料
    @SerializedName("bills")
    val bills: List<BillDetails> = mutableListOf(),
    // 付款結果的狀態
    @SerializedName("status")
    val status: Int? = -1
)
