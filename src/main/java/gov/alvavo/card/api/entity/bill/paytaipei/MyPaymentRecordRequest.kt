/*
 * Request body that adds a page number and page count, serialized by Gson as "page" and "pageCnt",
 * to the machine number handled by DeviceData.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

class MyPaymentRecordRequest(
    machineNo: String,
    @field:SerializedName("page")
    val page: Int = 0,
    @field:SerializedName("pageCnt")
    val pageCnt: Int = 0
) : DeviceData(machineNo) {
    override fun toString(): String {
        // Appends this class's fields after the text produced by DeviceData.
        return super.toString() + " MyPaymentRecordRequest(pageCnt=$pageCnt, page=$page)"
    }
}
