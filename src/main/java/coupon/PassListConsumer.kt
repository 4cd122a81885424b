package coupon

import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.ticket.MyTicketResponse
import gov.alvavo.card.fragment.coupon.MyPassListFragment
import io.reactivex.rxjava3.functions.Consumer

/** Pass list from the live data: loading ends and the orders are shown. */
class PassListConsumer(val handler: CouponFlowHandler, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val fragment = handler.host as MyPassListFragment
        fragment.hideLoading()
        fragment.showOrders(((value as? ProxyApiData<*>)?.apiResult as? MyTicketResponse)?.orders ?: emptyList<Any>())
    }
}
