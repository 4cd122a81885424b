/*
 * Holds one traffic ticket record, read from JSON using the key names in the annotations, and
 * Parcelable so it can be passed in Android bundles.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so an instance can be built with no arguments: missing numbers
 * read -1 and missing text reads empty.
 */
@Parcelize
data class TrafficTicketData(

    @SerializedName("amount"       ) val amount       : Int    = -1,
    @SerializedName("paidDate"     ) val paidDate     : String = "",
    @SerializedName("installments" ) val installments : Int    = -1,
    @SerializedName("expiredDate"  ) val expiredDate  : String = "",
    @SerializedName("applyDate"    ) val applyDate    : String = "",
    @SerializedName("installmentNo") val installmentNo: Int    = -1,
    @SerializedName("payableAmount") val payableAmount: Int    = -1

) : Parcelable
