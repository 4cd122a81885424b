/*
 * Describes one vaccination record in VaccineCertDataV2.vaccineInfo. Gson fills it, and it is
 * Parcelable so it can travel inside the certificate.
 */
package gov.alvavo.card.api.entity.vaccine

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an absent key gives an empty string, and index falls back to 0.
 */
@Parcelize
data class VaccineInfoItem(
    @SerializedName("vaccinationDate") val vaccinationDate: String = "",  //接種日期
    @SerializedName("vaccineId") val vaccineId: String = "",  //疫苗名稱
    @SerializedName("institution") val institution: String = "",  //接種院所
    @SerializedName("vaccineDoesInfo") val vaccineDoesInfo: String = "",  //劑次
    @SerializedName("index") val index: Int = 0,  //第幾劑
    ) : Parcelable
