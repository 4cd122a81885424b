package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Counts default to -1 rather than 0, so an unset count stays distinct from an empty result.
 */
@Parcelize
data class GetMyCaseData(@b_2("TotalPage") val totalPage: Int = -1,
                         @b_2("Total") val total: Int = -1,
                         @b_2("Data") val data: MutableList<MyCaseItem> = mutableListOf(),
) : Parcelable
