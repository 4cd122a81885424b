package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

/**
 * 分頁參數。
 */
data class PaggingArg(
    @SerializedName("pageIndex")
    val pageIndex: Int = 0,
    @SerializedName("pageSize")
    val pageSize: Int = 2000
)
