/*
 * A user operation log entry, mapped by Gson and Parcelable, holding timing, operation, origin and
 * a status that defaults to -1.
 */
package gov.alvavo.card.api.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only startTime and endTime must be given; headerPosition is mutable and unannotated, so it can
 * be set after construction.
 */
@Parcelize
data class UserLog(
    @SerializedName("descriptionObject")
    val descriptionObject: String? = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("operationUri")
    val operationUri: String = "",
    @SerializedName("operation")
    val operation: String = "",
    @SerializedName("status")
    val status: Int = -1,
    @SerializedName("requestFrom")
    val requestFrom: String = "",
    var headerPosition: Int = 0
) : Parcelable
