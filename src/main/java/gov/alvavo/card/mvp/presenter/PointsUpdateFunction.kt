/*
 * Updates the counts view by type. Type 0 shows the health point, type 1 shows the card count, and
 * any other type shows the total point when given true.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.card.api.entity.HealthPointData
import gov.alvavo.card.api.entity.card.TPCardInfo

class PointsUpdateFunction(
    val presenter: CountsPresenter,
    val type: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val data = p1 as HealthPointData?
                if (data != null) {
                    // Only -1 is mapped to 0, and other negatives pass through unchanged. A null
                    // result also shows 0.
                    presenter.view.showHealthPoint(if (data.point != -1) data.point else 0)
                } else {
                    presenter.view.showHealthPoint(0)
                }
            }
            1 -> {
                val source = p1 as List<TPCardInfo>?
                if (source != null && source.isNotEmpty()) {
                    // Drops cards named 健康服務 or having one of three listed ids, then keeps only
                    // those with visibility 1. For example, of five cards with one dropped by name
                    // and one hidden, three remain and 4 is shown.
                    val cards = source.filterNot {
                        it.tpcard.name == "健康服務"
                                || it.tpcard.id == "dcc8109d-a619-44c3-83e4-b573394826d0"
                                || it.tpcard.id == "789700d0-f323-47f1-a83e-a25296210b10"
                                || it.tpcard.id == "f509c528-03fd-4656-9c0b-5bbe0e34c66d"
                    }.filter {
                        it.visibility == 1
                    }
                    /**
                     * +1 means Health Adapter
                     */
                    presenter.view.showCardCount(cards.size + 1)
                } else {
                    presenter.view.showCardCount(1)
                }
            }
            else -> {
                // p1 must be a non-null Boolean, and false leaves the total point as it is.
                val isLoading = p1 as Boolean
                if (isLoading) {
                    app.log.Logger2.i(*emptyArray<Any>())
                    app.log.Logger2.i()
                    val pointNow = presenter.basePoint + presenter.bonusPoint
                    presenter.view.showTotalPoint(pointNow)
                }
            }
        }
        return Unit
    }
}
