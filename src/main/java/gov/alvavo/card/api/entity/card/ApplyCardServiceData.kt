/*
 * Describes one electronic ticket card that can be applied for, as Gson reads it from server JSON.
 * Parcelize generates the Parcelable code, so a whole instance can be passed between Android
 * components.
 */
package gov.alvavo.card.api.entity.card

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call.
 * A key missing from the JSON keeps its default, an empty string or 0. userHoldingStatus and
 * isAgencyValidationCard are integer flags, not booleans.
 */
@Parcelize
data class ApplyCardServiceData(
    @SerializedName("discountInfo") /*優惠內容*/
    val discountInfo: String = "",
    @SerializedName("applyUrl") /*申辦網址*/
    val applyUrl: String = "",
    @SerializedName("applyDescription") /*申辦方式*/
    val applyDescription: String? = "",
    @SerializedName("imageUrl") /*圖片*/
    val imageUrl: String? = "",
    @SerializedName("name") /*電子票證名稱*/
    val name: String = "",
    @SerializedName("howToApply") /*申辦方式*/
    val howToApply: String = "",
    @SerializedName("description") /*電子票證介紹*/
    val description: String = "",
    @SerializedName("id") /*票證id*/
    val id: String = "",
    @SerializedName("privacyTermsOfUse") //"隱私政策"
    val privacyTermsOfUse: String = "",
    @SerializedName("membershipAgreement") //會員約定條款
    val membershipAgreement: String = "",
    @SerializedName("lastUpdateTime") /*last update date*/
    val lastUpdateTime: String = "",
    @SerializedName("cardIssuer") /*票證發行商名稱*/
    val cardIssuer: String = "",
    @SerializedName("propName")
    val propName: String = "",
    @SerializedName("userHoldingStatus") // 是否曾持有此電子票證
    val userHoldingStatus: Int = 0,
    @SerializedName("isAgencyValidationCard")
    val isAgencyValidationCard: Int = 0
) : Parcelable
