package gov.alvavo.card.api.entity.service

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class TPServiceInfo (
    @b_2("id")
    val id: String,
    @b_2("name")
    val name: I18Label,
    @b_2("description")
    val description: I18Label,
    @b_2("type")
    val type: String,
    @b_2("gaName")
    val gaName: String = "",
    @b_2("location")
    val location: Int = 0,
    @b_2("categoryId")
    val categoryId: String? = "",
    @b_2("serviceAgreementId")
    val serviceAgreementId: String? = "",
    @b_2("ref")
    val ref: String?,
    @b_2("seqInCategory")
    val seqInCategory: Int = 0,
    @b_2("seqInTop")
    val seqInTop: Int = 0,
    @b_2("createTime")
    val createTime: Long = 0,
    @b_2("lastUpdateTime")
    val lastUpdateTime: Long = 0,
    @b_2("additional")
    val additionalSetting: AdditionalSetting? = null,
    @b_2("serviceAgreementMustBeAccepted")
    val serviceAgreementMustBeAccepted: Int = 1
): Parcelable
