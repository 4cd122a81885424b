package consumer

import event.LedgerEvent
import gov.alvavo.card.databinding.FragmentLedgerBinding
import io.reactivex.rxjava3.functions.Consumer

/** Shows the ledger page a LedgerEvent asks for. */
class BindingConsumer(private val binding: FragmentLedgerBinding) : Consumer<LedgerEvent> {
    override fun accept(event: LedgerEvent) {
        binding.ledgerViewPager.currentItem = event.page
    }
}
