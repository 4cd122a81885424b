package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName as b_2

// 电子票证 卡面
data class CardImageData(
    @b_2("tpcardId")
    val tpcardId: String,
    @b_2( "image")
    val image: String, // 卡面图檔
    @b_2( "lastUpdateTime")
    val lastUpdateTime: String,
)
