/*
 * Carries one water bill record's amount and paid date, parsed from JSON and Parcelable for
 * bundles.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaterBillsRecordData(
    @SerializedName("amount")
    val amount: Int = -1,
    @SerializedName("paidDate")
    val paidDate: String = ""
): Parcelable
