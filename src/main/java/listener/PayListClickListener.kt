package listener

import android.view.View
import gov.alvavo.card.databinding.FragmentLedgerBinding

/** The ledger's payment-list button: shows the inquiry page (page 0). */
class PayListClickListener(private val binding: FragmentLedgerBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.ledgerViewPager.currentItem = 0
    }
}
