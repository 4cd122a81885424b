package contract

import android.content.Intent
import app.listeners.HostView
import gov.alvavo.card.api.entity.SubscriptionMsg
import ui.BaseView

/** Screen side of one subscription message, as SubscribeMsgDetailsPresenter drives it. */
interface SubscribeMsgDetailsView : BaseView, HostView {
    override fun getIntent(): Intent?
    fun showDetails(msg: SubscriptionMsg)
    fun showError()
}
