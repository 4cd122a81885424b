/*
 * User verification levels, each holding a fixed integer code; lookups map a code back to its
 * level by scanning all constants.
 */
package gov.alvavo.card.data;

public enum UserVerifyLevel {
    NONE(0),
    MOBILE(1),
    TICKET(2),
    CERT(3),
    CABINET(4),
    CABINET_API(5),
    API(6),
    EASYPAY(7),
    OCR(8),
    OCR_IMMIGRATION(9),
    EDUCATION_OAUTH(10),
    UNKNOWN(999);

    private final int code;

    private UserVerifyLevel(int code) {
        this.code = code;
    }

    /**
     * Static form of getValue taking the level as an argument; passing null throws
     * NullPointerException.
     */
    public static final int getCode(UserVerifyLevel level) {
        return level.code;
    }

    /** The level with this code, or null for a code no level has. */
    public static UserVerifyLevel findVerifyLevel(int code) {
        for (UserVerifyLevel level : values()) {
            if (level.code == code) return level;
        }
        return null;
    }

    /**
     * Delegates to findVerifyLevel; for example, 7 gives EASYPAY and 11 gives null.
     */
    public static UserVerifyLevel fromValue(int code) {
        return findVerifyLevel(code);
    }

    public int getValue() { return code; }
}
