package contract

import android.os.Bundle
import app.listeners.HostView
import gov.alvavo.card.api.entity.SubscriptionMsg
import ui.BaseView

/** Screen side of the subscription messages, as SubscribePresenter drives it. */
interface SubscribeView : BaseView, HostView {
    fun showFirstPage(list: List<SubscriptionMsg>, isLastPage: Boolean)
    fun appendList(list: List<SubscriptionMsg>, isLastPage: Boolean)
    fun markRead(msg: SubscriptionMsg)
    fun openDetails(bundle: Bundle)
    fun openWebView(bundle: Bundle)
}
