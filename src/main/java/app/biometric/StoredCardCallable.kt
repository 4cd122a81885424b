package app.biometric

import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import java.util.concurrent.Callable

/** Reads the stored Taipei card (the first row of its table) for [TaipeiCardManager.createCardInfoSingle]; an empty table fails the Single. */
class StoredCardCallable(private val kind: Int, private val manager: TaipeiCardManager) : Callable<ExtraTaipeiCardInfo> {
    override fun call(): ExtraTaipeiCardInfo = ExtraTaipeiCardInfo(manager.dao.loadAll().first())
}
