package gov.alvavo.card.api.entity.ticket;

import d5.b_2;

import kotlin.enums.a_2;

public enum TicketOrderBy {

    @b_2("N")
    NEAR,

    @b_2("H")
    HOT,

    @b_2("D")
    DATE;

    private static final eb.a_2 $ENTRIES = a_2.a(values());

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }
}
