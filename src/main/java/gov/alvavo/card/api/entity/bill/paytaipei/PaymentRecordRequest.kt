package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.biometric.RequestSigner

/**
 * 繳費紀錄 Request
 * 需自行產生 [timestamp]、[uuid]、[checkCode]，使用預設值即可
 * [checkCode] 需傳入前面五個參數的值
 */
//使用 data class 和 Parcelize 已實作好 equals、hashCode、copy 等
@Parcelize
data class PaymentRecordRequest constructor(
    /**
     * 頁數
     */
    @SerializedName("Page")
    val Page: Int = 1,
    /**
     * 頁數大小
     */
    @SerializedName("PageSize")
    val PageSize: Int = 25,
    /**
     * 操作時間
     */
    @SerializedName("Timestamp")
    val timestamp: Long = System.currentTimeMillis(),
    /**
     * 系統鑑別碼
     */
    @SerializedName("UUID")
    val uuid: String = RequestSigner.uuid,
    /**
     * 操作者系統 ID
     */
    @SerializedName("CID")
    val cid: Long = RequestSigner.clientId.toLong(),
    /**
     * 檢查碼
     */
    @SerializedName("CheckCode")
    val checkCode: String = RequestSigner.computeCheckCode(arrayListOf(
        Page.toString(),
        PageSize.toString(),
        timestamp.toString(),
        uuid,
        cid.toString()))
): Parcelable
