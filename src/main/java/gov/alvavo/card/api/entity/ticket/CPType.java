/*
 * Maps the JSON strings "0" through "3" onto four constants. Gson yields null for any other
 * string. Each constant carries a fixed int returned by getNameRes, and getEntries exposes an
 * EnumEntries list built once from values().
 */
package gov.alvavo.card.api.entity.ticket;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

public enum CPType {
    @SerializedName("0")
    MUSEUM(2131951983),

    @SerializedName("1")
    ART(2131951982),

    @SerializedName("2")
    SPORT(2131951984),

    @SerializedName("3")
    AMUSEMENT_PARK(2131951981);

    /**
     * Built once when the class loads, so getEntries returns the same list on every call instead
     * of copying values() each time.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int nameRes;

    CPType(int nameRes) {
        this.nameRes = nameRes;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getNameRes() {
        return nameRes;
    }
}
