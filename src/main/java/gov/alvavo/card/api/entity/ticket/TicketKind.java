/*
 * Maps the one-letter JSON codes V, C and D onto three ticket kinds and reads an empty string as
 * NONE. getEntries returns an EnumEntries list built once from values().
 */
package gov.alvavo.card.api.entity.ticket;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

public enum TicketKind {

    @SerializedName("")
    NONE,

    @SerializedName("V")
    VENUE,

    @SerializedName("C")
    CP,

    @SerializedName("D")
    DST;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
