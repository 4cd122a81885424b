package common

data class PromotionCountEvent(val count: Int)
