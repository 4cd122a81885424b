package actions

import app.kinds.Kind
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.mvp.presenter.EditEasyCardPresenter

/** EditEasyCardPresenter's steps: 0 a card update reloads the list, 1 and 3 end loading, 2 shows the bound card, 4 shows the edited card from the list. */
class EasyCardAction(target: EditEasyCardPresenter, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        val presenter = target as EditEasyCardPresenter
        when (kind) {
            0 -> presenter.refreshCards()
            1, 3 -> presenter.view.hideLoading()
            2 -> ((value as BasicResponse<*>?)?.data as? EasyCardInfo)?.let { presenter.view.showEasyCardInfo(it) }
            else -> ((value as BasicResponse<*>?)?.data as? List<*>)?.filterIsInstance<EasyCardInfo>()
                ?.find { it.myTpcardId == presenter.easyCardInfo?.myTpcardId }
                ?.let { presenter.easyCardInfo = it; presenter.view.showEasyCardInfo(it) }
        }
        return Unit
    }
}
