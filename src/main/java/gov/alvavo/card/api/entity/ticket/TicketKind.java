package gov.alvavo.card.api.entity.ticket;

import d5.b_2;

import kotlin.enums.a_2;

/**
 * NONE is declared first, so it has ordinal 0.
 */
public enum TicketKind {

    @b_2("")
    NONE,

    @b_2("V")
    VENUE,

    /**
     * "D" here is also used by TicketOrderBy.DATE, but the two enums do not share values.
     */
    @b_2("C")
    CP,

    @b_2("D")
    DST;

    private static final eb.a_2 $ENTRIES = a_2.a(values());

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }
}
