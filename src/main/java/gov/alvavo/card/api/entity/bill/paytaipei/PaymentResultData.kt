package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName as b_2

/**
 * 繳費紀錄的 Dao 類別
 */
data class PaymentResultData(
    @b_2("errorMessage")
    val errorMessage: String?,
    // 詳細資料
    @b_2("bills")
    val bills: List<BillDetails> = mutableListOf(),
    // 付款結果的狀態
    @b_2("status")
    val status: Int? = -1
)
