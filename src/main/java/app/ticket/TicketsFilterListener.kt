/*
 * Implementers supply openDstItem, and each selected item is routed to it by default.
 */
package app.ticket

import gov.alvavo.card.api.entity.ticket.DSTItem

interface TicketsFilterListener : app.adapter.TicketsFilterListener {
    fun openDstItem(dstItem: DSTItem)

    override fun onItemSelected(item: DSTItem) = openDstItem(item)
}
