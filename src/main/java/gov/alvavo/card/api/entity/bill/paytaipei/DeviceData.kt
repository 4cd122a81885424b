/*
 * Open base holding device details for Gson requests. The init block reads the OS release and
 * model from android.os.Build and fixes the app version and OS type; only machineNo can be
 * reassigned from outside.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

open class DeviceData(machineNo: String) {

    @SerializedName("machineNo")
    var machineNo: String

    @SerializedName("deviceVersion")
    val deviceVersion: String

    @SerializedName("model")
    val model: String

    @SerializedName("appVersion")
    val appVersion: String

    @SerializedName("osType")
    val osType: Int

    /**
     * Only this class can assign it, so callers outside always read its default of 0.
     */
    @SerializedName("langId")
    var langId: Int = 0
        private set

    init {
        this.machineNo = machineNo
        deviceVersion = android.os.Build.VERSION.RELEASE
        model = android.os.Build.MODEL
        appVersion = "1.0.1"
        osType = 1
    }

    override fun toString(): String {
        return "DeviceData(machineNo='$machineNo', deviceVersion='$deviceVersion', model='$model', appVersion='$appVersion', osType=$osType, langId=$langId)"
    }
}
