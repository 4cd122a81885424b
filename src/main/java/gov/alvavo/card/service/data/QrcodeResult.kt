package gov.alvavo.card.service.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import app.formdata.FieldsData
import gov.alvavo.card.api.entity.ToolbarSetting

/**
 * Every field has a default: type is "dialog", status is -1, toolbar is null, and the rest are
 * empty.
 */
@Keep
data class QrcodeResult(
    @b_2("type")
    val type: String = "dialog",

    @b_2("title")
    val title: String? = "",

    @b_2("url")
    val url: String? = "",

    @b_2("content")
    val content: String? = "",

    @b_2("status")
    val status: Int? = -1,

    @b_2("logoImageUrl")
    val logoImageUrl: String? = "",

    @b_2("fields")
    val fields: ArrayList<FieldsData>? = arrayListOf(),

    @b_2("toolbar")
    val toolbar: ToolbarSetting? = null,

)
