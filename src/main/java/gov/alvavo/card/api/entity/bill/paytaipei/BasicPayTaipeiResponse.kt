/*
 * Generic Gson response envelope with a return code, a message and typed content; toError passes
 * the code and message to PayTaipeiError.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

open class BasicPayTaipeiResponse<T> {
    @SerializedName("retCode")
    var retCode = ""

    @SerializedName("retMsg")
    var retMSG = ""

    @SerializedName("content")
    var content: T? = null

    fun toError() = PayTaipeiError(retCode, retMSG)
}
