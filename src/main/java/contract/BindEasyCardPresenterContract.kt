package contract

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.api.entity.card.TPCardInfo

/** Binding presenter: bind the picked EasyCard or Taipei card, or leave. */
interface BindEasyCardPresenterContract : DefaultLifecycleObserver {
    fun cancel()
    fun bindEasyCard(cardId: String)
    fun bindTpCard(tpCardInfo: TPCardInfo)
}
