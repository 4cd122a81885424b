package gov.alvavo.card.adapter.ht

import cases.HelloTaipeiMyCaseAdapter
import gov.alvavo.card.api.entity.galnovik.MyCaseItem

/**
 * Passes the selected case on to the adapter's listener.
 */
class GalnoVikMyCaseAdapterAction(
    private val outter: HelloTaipeiMyCaseAdapter,
    private val myCaseItem: MyCaseItem
) : () -> Unit {
    /**
     * Hands the listener the whole item, not just an identifier.
     */
    override fun invoke() {
        outter.listener.onMyCaseSelected(myCaseItem)
    }
}
