package app.filter

import gov.alvavo.card.api.entity.ticket.DSTItem

/** Ticket list screen's handler of a tapped hot item. */
interface TicketsFilterListener : app.adapter.TicketsFilterListener {
    fun openHotItem(hotDSTItem: DSTItem)

    override fun onItemSelected(item: DSTItem) = openHotItem(item)
}
