/*
 * Maps the JSON strings "0", "1" and "2" onto three constants. Gson gives null for any other
 * string. Each constant holds a fixed int returned by getNameRes, and getEntries returns an
 * EnumEntries list built once from values().
 */
package gov.alvavo.card.api.entity.ticket;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

public enum DSTType {
    @SerializedName("0")
    MEMBER(2131951909),

    @SerializedName("1")
    CITIZEN(2131952556),

    @SerializedName("2")
    FREE(2131952484);

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int nameRes;

    DSTType(int nameRes) {
        this.nameRes = nameRes;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getNameRes() {
        return nameRes;
    }
}
