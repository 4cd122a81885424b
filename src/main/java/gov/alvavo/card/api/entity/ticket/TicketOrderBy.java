/*
 * Maps the JSON codes N, H and D onto the sort orders NEAR, HOT and DATE. Gson also uses these
 * names when writing, so HOT is sent as "H". getEntries returns a list built once.
 */
package gov.alvavo.card.api.entity.ticket;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

public enum TicketOrderBy {

    @SerializedName("N")
    NEAR,

    @SerializedName("H")
    HOT,

    @SerializedName("D")
    DATE;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
