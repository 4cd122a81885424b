/*
 * Gson payload holding a machine number, a binding id and device details whose defaults are read
 * from android.os.Build at construction, plus fixed app version, OS type and language values.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

data class DeleteBindingData(
    @SerializedName("machineNo")
    val machineNo: String = "",

    @SerializedName("deviceVersion")
    val deviceVersion: String = android.os.Build.VERSION.RELEASE,

    @SerializedName("model")
    val model: String = android.os.Build.MODEL,

    @SerializedName("appVersion")
    val appVersion: String = "1.0.1",

    @SerializedName("osType")
    val osType: Int = 1,

    @SerializedName("langId")
    val langId: Int = 0,

    @SerializedName("bindingId")
    val bindingId: Long = 0
)
