package gov.alvavo.card.api.entity.card

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Every constructor property is written to the parcel, so adding or reordering properties changes
 * the parcel layout. Only applyDescription and imageUrl may be null; userHoldingStatus and
 * isAgencyValidationCard are Ints that default to 0.
 */
@Parcelize
data class ApplyCardServiceData(
    @b_2("discountInfo") /*優惠內容*/
    val discountInfo: String = "",
    @b_2("applyUrl") /*申辦網址*/
    val applyUrl: String = "",
    @b_2("applyDescription") /*申辦方式*/
    val applyDescription: String? = "",
    @b_2("imageUrl") /*圖片*/
    val imageUrl: String? = "",
    @b_2("name") /*電子票證名稱*/
    val name: String = "",
    @b_2("howToApply") /*申辦方式*/
    val howToApply: String = "",
    @b_2("description") /*電子票證介紹*/
    val description: String = "",
    @b_2("id") /*票證id*/
    val id: String = "",
    @b_2("privacyTermsOfUse") //"隱私政策"
    val privacyTermsOfUse: String = "",
    @b_2("membershipAgreement") //會員約定條款
    val membershipAgreement: String = "",
    @b_2("lastUpdateTime") /*last update date*/
    val lastUpdateTime: String = "",
    @b_2("cardIssuer") /*票證發行商名稱*/
    val cardIssuer: String = "",
    @b_2("propName")
    val propName: String = "",
    @b_2("userHoldingStatus") // 是否曾持有此電子票證
    val userHoldingStatus: Int = 0,
    @b_2("isAgencyValidationCard")
    val isAgencyValidationCard: Int = 0
) : Parcelable
