/*
 * Gson model for a scanned QR code's result: a type, display texts, a status, form fields and
 * toolbar settings. Every parameter has a default, so Kotlin generates a no-argument constructor,
 * and Gson leaves missing keys at these values. That means type is "dialog" and status is -1 when
 * absent. An explicit JSON null still overwrites them.
 */
package gov.alvavo.card.service.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.formdata.FieldsData
import gov.alvavo.card.api.entity.ToolbarSetting

@Keep
data class QrcodeResult(
    @SerializedName("type")
    val type: String = "dialog",

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("url")
    val url: String? = "",

    @SerializedName("content")
    val content: String? = "",

    @SerializedName("status")
    val status: Int? = -1,

    @SerializedName("logoImageUrl")
    val logoImageUrl: String? = "",

    @SerializedName("fields")
    val fields: ArrayList<FieldsData>? = arrayListOf(),

    @SerializedName("toolbar")
    val toolbar: ToolbarSetting? = null,

)
