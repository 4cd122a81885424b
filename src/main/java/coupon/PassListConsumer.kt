package coupon

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.ticket.MyTicketResponse
import gov.alvavo.card.fragment.coupon.MyPassListFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Pass list from the live data (kind 0: the orders in use) or the past orders' response (other kinds):
 * loading ends, the orders are shown and their count goes to the wallet's tab titles.
 */
class PassListConsumer(val handler: CouponFlowHandler, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val fragment = handler.host as MyPassListFragment
        fragment.hideLoading()
        val orders = (((value as? BasicResponse<*>)?.data ?: value) as? ProxyApiData<*>)?.apiResult as? MyTicketResponse
        fragment.showOrders(orders?.orders ?: emptyList<Any>())
        bus.rxBus.post(if (kind == 0) app.event.MyPassCountEvent(orders?.myOrderCnt ?: 0) else app.event.UsedPassCountEvent(orders?.loseCnt ?: 0))
    }
}
