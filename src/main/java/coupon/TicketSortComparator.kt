package coupon

import gov.alvavo.card.api.entity.ticket.DSTItem

/** Popular tickets in their list order (dstSeq), lowest first. */
class TicketSortComparator(val kind: Int) : Comparator<DSTItem> {
    override fun compare(first: DSTItem, second: DSTItem): Int = first.dstSeq.compareTo(second.dstSeq)
}
