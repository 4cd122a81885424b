/*
 * Holds one page of case results, read by Gson and passed between Android components as a
 * Parcelable.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both counts default to -1 rather than 0, and data defaults to an empty list.
 */
@Parcelize
data class GetMyCaseData(@SerializedName("TotalPage") val totalPage: Int = -1,
                         @SerializedName("Total") val total: Int = -1,
                         @SerializedName("Data") val data: MutableList<MyCaseItem> = mutableListOf(),
) : Parcelable
