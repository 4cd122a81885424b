/*
 * Builds an int table once, at class load, indexed by ContactType ordinal. EMAIL maps to 1, PHONE
 * to 2, and any other constant keeps 0.
 */
package gov.alvavo.card.mvp.presenter;

import gov.alvavo.card.account.authenticator.ContactType;

// Maps ContactType ordinals to switch case indices.
public abstract class ContactTypeMapping {
    public static final int[] $SwitchMap$gov$taipei$card$account$authenticator$ContactType;

    static {
        int[] mapping = new int[ContactType.values().length];
        // Each entry is set in its own try, so a constant missing at run time only skips that
        // entry.
        try {
            mapping[ContactType.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContactType.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$gov$taipei$card$account$authenticator$ContactType = mapping;
    }
}
