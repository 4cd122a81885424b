/*
 * Callback interface that receives one DSTItem through onItemSelected.
 */
package app.adapter

import gov.alvavo.card.api.entity.ticket.DSTItem

interface TicketsFilterListener {
    fun onItemSelected(item: DSTItem)
}
