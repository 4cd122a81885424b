package contract

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.api.entity.SubscriptionMsg

/** The subscription messages' presenter: pages, the guide and opening a message. */
interface SubscribeContract : DefaultLifecycleObserver {
    fun refresh()
    fun loadNextPage()
    fun openGuide()
    fun onSubscribeItemClick(msg: SubscriptionMsg)
}
