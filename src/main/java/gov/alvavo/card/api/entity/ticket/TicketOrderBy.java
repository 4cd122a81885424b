package gov.alvavo.card.api.entity.ticket;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.a_2;

public enum TicketOrderBy {

    @SerializedName("N")
    NEAR,

    @SerializedName("H")
    HOT,

    @SerializedName("D")
    DATE;

    private static final eb.a_2 $ENTRIES = a_2.a(values());

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }
}
