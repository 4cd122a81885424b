package gov.alvavo.card.api.entity.ticket;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.a_2;

/**
 * Each constant pairs a string code with an int passed as nameRes.
 */
public enum DSTType {
    @SerializedName("0")
    MEMBER(2131951909),

    @SerializedName("1")
    CITIZEN(2131952556),

    @SerializedName("2")
    FREE(2131952484);

    /**
     * Built once from values() when the enum class loads.
     */
    private static final eb.a_2 $ENTRIES = a_2.a(values());

    private final int nameRes;

    DSTType(int nameRes) {
        this.nameRes = nameRes;
    }

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getNameRes() {
        return nameRes;
    }
}
