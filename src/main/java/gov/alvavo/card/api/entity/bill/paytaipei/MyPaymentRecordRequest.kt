package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName as b_2

class MyPaymentRecordRequest(
    machineNo: String,
    @field:b_2("page")
    val page: Int = 0,
    @field:b_2("pageCnt")
    val pageCnt: Int = 0
) : DeviceData(machineNo) {
    /**
     * Appends this request's paging fields to the DeviceData text.
     */
    override fun toString(): String {
        return super.toString() + " MyPaymentRecordRequest(pageCnt=$pageCnt, page=$page)"
    }
}
