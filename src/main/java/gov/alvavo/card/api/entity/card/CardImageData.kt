package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName

// 电子票证 卡面
data class CardImageData(
    @SerializedName("tpcardId")
    val tpcardId: String,
    @SerializedName( "image")
    val image: String, // 卡面图檔
    @SerializedName( "lastUpdateTime")
    val lastUpdateTime: String,
)
