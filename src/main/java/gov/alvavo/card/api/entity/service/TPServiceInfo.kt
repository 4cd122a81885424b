/*
 * Holds one service record as read from JSON, where each @SerializedName key names the JSON field
 * for its property. @Parcelize builds the Parcelable code from the constructor properties, so the
 * record can be put in a Bundle or Intent as one object.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only id, name, description, type and ref have no default, so every constructor call must pass
 * them; ref is nullable but still required. serviceAgreementMustBeAccepted defaults to 1, and
 * every other field defaults to empty, zero or null.
 */
@Parcelize
data class TPServiceInfo (
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: I18Label,
    @SerializedName("description")
    val description: I18Label,
    @SerializedName("type")
    val type: String,
    @SerializedName("gaName")
    val gaName: String = "",
    @SerializedName("location")
    val location: Int = 0,
    @SerializedName("categoryId")
    val categoryId: String? = "",
    @SerializedName("serviceAgreementId")
    val serviceAgreementId: String? = "",
    @SerializedName("ref")
    val ref: String?,
    @SerializedName("seqInCategory")
    val seqInCategory: Int = 0,
    @SerializedName("seqInTop")
    val seqInTop: Int = 0,
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName("lastUpdateTime")
    val lastUpdateTime: Long = 0,
    @SerializedName("additional")
    val additionalSetting: AdditionalSetting? = null,
    @SerializedName("serviceAgreementMustBeAccepted")
    val serviceAgreementMustBeAccepted: Int = 1
): Parcelable
