package couponpresenter

import gov.alvavo.card.api.entity.ticket.VenueItem

/** Orders list items; kind 4 sorts venues by their sequence number. */
class ItemComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when {
        a is VenueItem && b is VenueItem -> a.venueSeq.compareTo(b.venueSeq)
        else -> 0
    }
}
