/*
 * Suspending callback that writes the held card record back through the presenter's card DAO
 * update. It ignores the CoroutineScope it receives and can only be invoked from a coroutine.
 */
package gov.alvavo.card.mvp.presenter

import android.annotation.SuppressLint

import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo

import kotlinx.coroutines.CoroutineScope

@SuppressLint("CheckResult")
class CheckDeviceUpdate(private val presenter: MainPresenter,
                            private val cardInfo: ExtraTaipeiCardInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.taipeiCardManager.cardInfoDao.update(cardInfo.taipeiCardInfo)
    }
}
