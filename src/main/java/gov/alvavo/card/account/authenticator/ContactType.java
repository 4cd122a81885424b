/*
 * Contact channel types, each backed by the exact string used to store or exchange it.
 */
package gov.alvavo.card.account.authenticator;

import androidx.annotation.Keep;

@Keep
public enum ContactType {
    EMAIL("EMAIL"),
    PHONE("PHONE");

    private final String type;

    ContactType(String str) {
        this.type = str;
    }

    /**
     * The match is exact and case-sensitive, and anything unmatched, including null, falls back to
     * EMAIL: "PHONE" gives PHONE, while "phone" gives EMAIL.
     */
    public static ContactType typeOf(String str) {
        for (ContactType contactType : values()) {
            if (contactType.type.equals(str)) {
                return contactType;
            }
        }
        return EMAIL;
    }

    public String getType() {
        return this.type;
    }
}
