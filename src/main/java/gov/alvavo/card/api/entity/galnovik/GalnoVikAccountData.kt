package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * hashMbrId is the only field without a SerializedName annotation and the only var, so it can be filled in
 * after construction. Most text fields are nullable and default to empty strings, but mbrSex and
 * statusId have non-empty defaults, so a default instance is not blank.
 */
@Parcelize
data class GalnoVikAccountData(@SerializedName("MbrId") val mbrId: String? = "",
                                  @SerializedName("MbrName") val mbrName: String? = "",
                                  @SerializedName("Email") val email: String? = "",
                                  @SerializedName("MPhone") val mPhone: String? = "",
                                  var hashMbrId: String? = "",
                                  @SerializedName("IdentityNo") val identityNo: String? = "",
                                  @SerializedName("MbrSex") val mbrSex: String? = "X",
                                  @SerializedName("Pwd") val pwd: String? = "1234",
                                  @SerializedName("StatusId") val statusId: Int = 1,
                                  @SerializedName("TelAreacode") val telAreacode: String? = "",
                                  @SerializedName("TelExtensioncode") val telExtensioncode: String? = "",
                                  @SerializedName("MPhoneAreacode") val mPhoneAreacode: String? = "",
                                  @SerializedName("Address2") val address2: String? = "",
                                  @SerializedName("Address3") val address3: String? = "",
                                  @SerializedName("Address1") val address1: String? = "",
                                  @SerializedName("CityId") val cityId: String? = "",
                                  @SerializedName("FaxAreacode") val faxAreacode: String? = "",
                                  @SerializedName("Tel") val tel: String? = "",
                                  @SerializedName("Fax") val fax: String? = "",
                                  ): Parcelable
