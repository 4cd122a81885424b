package app.event

/**
 * 刷新卡内容
 *
 * @param cardId 卡的ID
 */
data class CardInfoRefreshEvent(val cardId: String) {
    val isRefreshCardInfo get() = cardId.isNotEmpty()
}
