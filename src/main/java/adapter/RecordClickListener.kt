package adapter

import android.view.View
import gov.alvavo.card.databinding.FragmentLedgerBinding
import gov.alvavo.card.fragment.bill.LedgerFragment

/** The ledger's records button: shows the records total page (page 1). */
class RecordClickListener(private val fragment: LedgerFragment, private val binding: FragmentLedgerBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.ledgerViewPager.currentItem = 1
    }
}
