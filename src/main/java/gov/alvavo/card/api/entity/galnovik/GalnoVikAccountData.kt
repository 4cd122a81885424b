package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * hashMbrId is the only field without a b_2 annotation and the only var, so it can be filled in
 * after construction. Most text fields are nullable and default to empty strings, but mbrSex and
 * statusId have non-empty defaults, so a default instance is not blank.
 */
@Parcelize
data class GalnoVikAccountData(@b_2("MbrId") val mbrId: String? = "",
                                  @b_2("MbrName") val mbrName: String? = "",
                                  @b_2("Email") val email: String? = "",
                                  @b_2("MPhone") val mPhone: String? = "",
                                  var hashMbrId: String? = "",
                                  @b_2("IdentityNo") val identityNo: String? = "",
                                  @b_2("MbrSex") val mbrSex: String? = "X",
                                  @b_2("Pwd") val pwd: String? = "1234",
                                  @b_2("StatusId") val statusId: Int = 1,
                                  @b_2("TelAreacode") val telAreacode: String? = "",
                                  @b_2("TelExtensioncode") val telExtensioncode: String? = "",
                                  @b_2("MPhoneAreacode") val mPhoneAreacode: String? = "",
                                  @b_2("Address2") val address2: String? = "",
                                  @b_2("Address3") val address3: String? = "",
                                  @b_2("Address1") val address1: String? = "",
                                  @b_2("CityId") val cityId: String? = "",
                                  @b_2("FaxAreacode") val faxAreacode: String? = "",
                                  @b_2("Tel") val tel: String? = "",
                                  @b_2("Fax") val fax: String? = "",
                                  ): Parcelable
