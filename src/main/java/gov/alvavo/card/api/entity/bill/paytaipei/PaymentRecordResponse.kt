package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 繳費紀錄 Response
 */
//使用 data class 和 Parcelize 已實作好 equals、hashCode、copy 等
@Parcelize
data class PaymentRecordResponse(
    /**
     * 資料總數
     */
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    /**
     * 目前頁數
     */
    @SerializedName("page")
    val page: Int = 1,
    /**
     * 繳費清單
     */
    @SerializedName("bills")
    val bills: List<BillsItem> = mutableListOf()
) : Parcelable
